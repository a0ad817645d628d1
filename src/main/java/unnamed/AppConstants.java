/*
 * Holds the playlist download address; AppDriver.serve overwrites it.
 */
package unnamed;

public class AppConstants
{
	/**
	 * Where the playlist is downloaded from: the stub playlist server on this machine.
	 */
	public static String playlistUrl = "http://127.0.0.1:8080/playlist.xml";
}
