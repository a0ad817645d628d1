/*
 * Pairs an image URL with the ImageView it is meant for, as one queued load request.
 */
package unnamed;

import android.widget.ImageView;

class PhotoToLoad
{
	final ImageLoader2 imageLoader;

	public String url;
	public ImageView imageView;

	public PhotoToLoad(ImageLoader2 imageLoader, String url, ImageView imageView)
	{
		this.imageLoader = imageLoader;

		this.url = url;
		this.imageView = imageView;
	}
}
