/*
 * Background job that downloads the playlist, loads it into PlayerAct, then posts a
 * ResponseUpdateTask to the UI thread.
 */
package unnamed;

import com.jaltano.yevadu.PlayerAct;

public class SongFetchTask implements Runnable
{
	final PlayerAct activity;

	public SongFetchTask(PlayerAct activity)
	{
		this.activity = activity;
	}

	public void run()
	{
		this.activity.playlistResponse = this.activity.controller.getResponse(AppConstants.playlistUrl);

		// On a null response nothing is loaded or posted.
		if (this.activity.playlistResponse != null)
		{
			AppLogger.debug("downloaded response is:", this.activity.playlistResponse);
			this.activity.loadLibrary(this.activity.playlistResponse);
			this.activity.runOnUiThread(new ResponseUpdateTask(this));
		}
	}
}
