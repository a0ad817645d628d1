/*
 * Keeps bitmaps by URL behind soft references, so the garbage collector may clear them under
 * memory pressure. get then returns null, as it does for an unknown key.
 */
package unnamed;

import android.graphics.Bitmap;

import java.lang.ref.SoftReference;
import java.util.HashMap;

public class MemoryCache
{
	private HashMap<String, SoftReference<Bitmap>> bitmaps;

	public MemoryCache()
	{
		this.bitmaps = new HashMap<String, SoftReference<Bitmap>>();
	}

	public Bitmap get(String id)
	{
		if (!this.bitmaps.containsKey(id))
			return null;
		return this.bitmaps.get(id).get();
	}

	public void put(String id, Bitmap bitmap)
	{
		this.bitmaps.put(id, new SoftReference<Bitmap>(bitmap));
	}
}
