/*
 * Fetches a URL over HTTP and gives the whole body as a string.
 */
package unnamed;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class PlaybackController
{
	public PlaybackController(Context context)
	{
	}

	/**
	 * The body of an HTTP GET as text, or null when the request fails.
	 */
	public String getResponse(String url)
	{
		try
		{
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			// Connecting and reading each get up to 30 seconds before failing.
			conn.setConnectTimeout(30000);
			conn.setReadTimeout(30000);
			ByteArrayOutputStream os = new ByteArrayOutputStream();
			// The stream closes when the copy ends, and the buffer is decoded only after that.
			try (InputStream is = conn.getInputStream())
			{
				IoUtils.copyStream(is, os);
			}
			// The body is always decoded as UTF-8, whatever charset the server names.
			return os.toString("UTF-8");
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		// Reached after any exception, including the one HttpURLConnection throws on an error
		// status.
		return null;
	}
}
