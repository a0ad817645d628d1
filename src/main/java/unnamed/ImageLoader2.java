package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.jaltano.yevadu.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Shows images in ImageViews without blocking the UI thread. It looks in the memory cache first,
 * then the file cache, then the network.
 */
public class ImageLoader2
{
	MemoryCache memoryCache;
	FileCache fileCache;

	final int stubImageRes = R.drawable.splash;

	/**
	 * Keeps the latest URL requested for each view. Weak keys let views be collected. Loads for
	 * views that have since been rebound are dropped.
	 */
	private Map<ImageView, String> imageViews = Collections
			.synchronizedMap(new WeakHashMap<ImageView, String>());

	ExecutorService executorService;

	public ImageLoader2(Context ctx)
	{
		this.memoryCache = new MemoryCache();

		this.fileCache = new FileCache(ctx);

		// At most five loads run at once. Further requests wait in the pool's queue. Idle threads
		// end after a minute, so a loader that is no longer used leaves none behind.
		ThreadPoolExecutor pool = (ThreadPoolExecutor) Executors.newFixedThreadPool(5);
		pool.setKeepAliveTime(60, TimeUnit.SECONDS);
		pool.allowCoreThreadTimeOut(true);
		this.executorService = pool;
	}


	/**
	 * Returns null when the file cannot be opened. getBitmap treats that as a cache miss.
	 */
	private Bitmap decodeFile(File f)
	{
		try
		{
			BitmapFactory.Options options = new BitmapFactory.Options();

			options.inSampleSize = 1;

			try (FileInputStream stream = new FileInputStream(f))
			{
				return BitmapFactory.decodeStream(stream, null, options);
			}
		}
		catch (IOException e)
		{
		}
		return null;
	}

	Bitmap getBitmap(String url)
	{
		File f = this.fileCache.getFile(url);

		Bitmap b = decodeFile(f);

		if (b != null)
		{
			return b;
		}
		try
		{
			URL imageUrl = new URL(url);
			HttpURLConnection conn = (HttpURLConnection) imageUrl
					.openConnection();
			// Connecting and each read may each take up to 30 seconds.
			conn.setConnectTimeout(30000);
			conn.setReadTimeout(30000);
			conn.setInstanceFollowRedirects(true);
			// The download is written to the cache file and then decoded from there, so later
			// requests for this URL are served from disk.
			try (InputStream is = conn.getInputStream(); OutputStream os = new FileOutputStream(f))
			{
				IoUtils.copyStream(is, os);
			}
			finally
			{
				conn.disconnect();
			}
			return decodeFile(f);
		}
		catch (Exception ex)
		{
			// A download that broke off leaves no partial file to be taken for the image later.
			f.delete();

			ex.printStackTrace();
		}
		// Any failure, such as a malformed URL or a timeout, gives null.
		return null;
	}

	private void queuePhoto(String url, ImageView imageView)
	{
		PhotoToLoad p = new PhotoToLoad(this, url, imageView);
		this.executorService.submit(new PhotosLoader(this, p));
	}

	public void displayImage(String url, ImageView imageView)
	{
		// This is recorded before the cache lookup, so a load already queued for this view sees
		// the new URL and discards its result.
		this.imageViews.put(imageView, url);
		Bitmap bitmap = this.memoryCache.get(url);
		if (bitmap != null)
		{
			imageView.setImageBitmap(bitmap);
		}
		else
		{
			queuePhoto(url, imageView);
		}
	}

	// True when the view has since been bound to a different URL
	boolean imageViewReused(PhotoToLoad photoToLoad)
	{
		String tag = this.imageViews.get(photoToLoad.imageView);
		if ((tag == null) || (!tag.equals(photoToLoad.url)))
			return true;
		return false;
	}
}
