/*
 * Worker-thread step of an image load. It fetches the bitmap, caches it in memory, then posts a
 * DisplayBitmapTask to the view's activity.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;

class PhotosLoader implements Runnable
{
	final ImageLoader2 imageLoader;

	PhotoToLoad photoToLoad;

	PhotosLoader(ImageLoader2 imageLoader, PhotoToLoad photoToLoad)
	{
		this.imageLoader = imageLoader;

		this.photoToLoad = photoToLoad;
	}

	public void run()
	{
		if (this.imageLoader.imageViewReused(this.photoToLoad))
			return;
		Bitmap bmp = this.imageLoader.getBitmap(this.photoToLoad.url);
		this.imageLoader.memoryCache.put(this.photoToLoad.url, bmp);
		// Checked again after the slow fetch, since the view may have been rebound meanwhile. The
		// bitmap stays cached either way.
		if (this.imageLoader.imageViewReused(this.photoToLoad))
			return;
		DisplayBitmapTask bd = new DisplayBitmapTask(this.imageLoader, bmp, this.photoToLoad);
		// This cast needs the view's context to be an Activity.
		Activity activity = (Activity) this.photoToLoad.imageView.getContext();
		activity.runOnUiThread(bd);
	}
}
