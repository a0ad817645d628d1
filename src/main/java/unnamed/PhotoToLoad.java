package unnamed;

import android.widget.ImageView;

/**
 * Pairs a requested URL with the view it should appear in.
 */
class PhotoToLoad
{
	final ImageLoader2 imageLoader;

	public String url;
	public ImageView imageView;

	public PhotoToLoad(ImageLoader2 ImageLoader, String u, ImageView i)
	{
		this.imageLoader = ImageLoader;

		this.url = u;
		this.imageView = i;
	}
}
