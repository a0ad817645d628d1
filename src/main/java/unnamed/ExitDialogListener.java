/*
 * Exit-dialog Yes handler: it releases playback, then closes the player.
 */
package unnamed;

import android.content.DialogInterface;

import com.jaltano.yevadu.PlayerAct;

/**
 * Yes in the exit dialog: stops the music and closes the player screen.
 */
public class ExitDialogListener implements DialogInterface.OnClickListener
{
	final PlayerAct activity;

	public ExitDialogListener(PlayerAct activity)
	{
		this.activity = activity;
	}

	public void onClick(DialogInterface dialog, int which)
	{
		// Runs before finish; PlayerTest checks that mediaPlayer is null afterwards.
		this.activity.stopAndRelease();
		this.activity.finish();
	}
}
