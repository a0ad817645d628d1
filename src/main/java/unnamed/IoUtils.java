package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class IoUtils
{
	/**
	 * Copies in 1 KB chunks until end of stream. A failed read or write is thrown to the caller, so a
	 * copy that broke off is not taken for a whole one; neither stream is closed here.
	 */
	public static void copyStream(InputStream is, OutputStream os) throws IOException
	{
		byte[] bytes = new byte[1024];
		while (true)
		{
			int count = is.read(bytes, 0, 1024);
			if (count == -1)
				return;
			os.write(bytes, 0, count);
		}
	}
}
