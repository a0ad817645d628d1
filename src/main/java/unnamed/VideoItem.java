/*
 * Holds the title, thumbnail URL and target URL of one video or lyrics entry.
 */
package unnamed;

/**
 * A video or a lyrics page of the playlist.
 */
public class VideoItem
{
	private final String title, thumbUrl, url;

	public VideoItem(String title, String thumbUrl, String url)
	{
		this.title = title;
		this.thumbUrl = thumbUrl;
		this.url = url;
	}

	public String getTitle()
	{
		return this.title;
	}

	public String getThumbUrl()
	{
		return this.thumbUrl;
	}

	public String getUrl()
	{
		return this.url;
	}
}
