/*
 * Runnable that calls PlayerAct.updateProgress on the activity it was built with.
 */
package unnamed;

import com.jaltano.yevadu.PlayerAct;

/**
 * Posted by PlayerAct.updateProgress to refresh the elapsed time a second later.
 */
public class PlayerRefreshTask implements Runnable
{
	final PlayerAct activity;

	public PlayerRefreshTask(PlayerAct activity)
	{
		this.activity = activity;
	}

	public void run()
	{
		this.activity.updateProgress();
	}
}
