/*
 * UI-thread step after a playlist download. It hides the progress indicator, then refreshes the
 * song list.
 */
package unnamed;

import com.jaltano.yevadu.PlayerAct;

class ResponseUpdateTask implements Runnable
{
	final SongFetchTask task;

	ResponseUpdateTask(SongFetchTask task)
	{
		this.task = task;
	}

	public void run()
	{
		NetworkUtil.dismissProgress();
		PlayerAct.refreshSongs(this.task.activity);
	}
}
