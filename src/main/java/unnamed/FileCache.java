/*
 * Maps an image URL to a file in the app's cache folder.
 */
package unnamed;

import android.content.Context;

import java.io.File;

/**
 * Downloaded images, one file per URL in the app's cache folder.
 */
public class FileCache
{
	private final File cacheDir;

	public FileCache(Context context)
	{
		this.cacheDir = context.getCacheDir();
	}

	public File getFile(String url)
	{
		// The file name is the URL's hashCode in decimal, which can be negative, for example
		// "-1234".
		return new File(this.cacheDir, String.valueOf(url.hashCode()));
	}
}
