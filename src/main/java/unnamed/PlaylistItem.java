/*
 * One Playlist element's image attribute, shown by the gallery.
 */
package unnamed;

/**
 * An image of the gallery.
 */
public class PlaylistItem
{
	private final String imageUrl;

	public PlaylistItem(String imageUrl)
	{
		this.imageUrl = imageUrl;
	}

	public String getImageUrl()
	{
		return this.imageUrl;
	}
}
