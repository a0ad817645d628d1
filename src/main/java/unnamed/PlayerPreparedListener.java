/*
 * Handles the player becoming ready: it starts the song and sets up the seek bar and times.
 */
package unnamed;

import android.media.MediaPlayer;

import com.jaltano.yevadu.PlayerAct;

/**
 * Starts the song once the player is ready, and shows its length and progress.
 */
public class PlayerPreparedListener implements MediaPlayer.OnPreparedListener
{
	final PlayerAct activity;

	public PlayerPreparedListener(PlayerAct activity)
	{
		this.activity = activity;
	}

	/**
	 * The seek bar counts milliseconds from 0 to the duration, as PlayerAct.updateProgress expects.
	 * The song list is rebuilt so that the playing row is highlighted.
	 */
	public void onPrepared(MediaPlayer mp)
	{
		mp.start();
		PlayerAct.playing = true;
		// Progress is reset before the new maximum is set, so the bar never shows the previous
		// song's position.
		this.activity.progressBar.setProgress(0);
		// For example, a 04:31 song gives a maximum of 271000, and the total reads 04:31, as
		// PlayerTest checks.
		this.activity.progressBar.setMax(mp.getDuration());
		PlayerAct.showTotalTime(this.activity, PlayerAct.toSeconds(this.activity, mp.getDuration()));
		this.activity.updateProgress();
		PlayerAct.refreshSongs(this.activity);
	}
}
