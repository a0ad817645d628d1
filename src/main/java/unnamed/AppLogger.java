/*
 * Thin wrappers that send info and debug messages to Android's Log.
 */
package unnamed;

import android.util.Log;

public class AppLogger
{
	public static void info(String tag, String message)
	{
		Log.i(tag, message);
	}

	public static void debug(String tag, String message)
	{
		Log.d(tag, message);
	}
}
