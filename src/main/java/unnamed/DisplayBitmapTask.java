/*
 * Runs on the UI thread to put a fetched bitmap into its ImageView, unless the view has since been
 * bound to another URL.
 */
package unnamed;

import android.graphics.Bitmap;

import com.jaltano.yevadu.R;

class DisplayBitmapTask implements Runnable
{
	final ImageLoader2 imageLoader;
	Bitmap bitmap;
	PhotoToLoad photoToLoad;

	public DisplayBitmapTask(ImageLoader2 imageLoader, Bitmap bitmap,
			PhotoToLoad photoToLoad)
	{
		this.imageLoader = imageLoader;
		this.bitmap = bitmap;
		this.photoToLoad = photoToLoad;
	}

	public void run()
	{
		if (this.imageLoader.imageViewReused(this.photoToLoad))
			return;
		// A failed fetch gives null, and the splash drawable then stands in.
		if (this.bitmap != null)
			this.photoToLoad.imageView.setImageBitmap(this.bitmap);
		else
			this.photoToLoad.imageView.setImageResource(R.drawable.splash);
	}
}
