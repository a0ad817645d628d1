/*
 * Watches phone call states and toggles playback through the player's own play/pause handler. Only
 * a pause caused by a call is undone when the call ends.
 */
package unnamed;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.jaltano.yevadu.PlayerAct;

/**
 * A ringing or ongoing call pauses the playing song, as the play/pause button does; when the call
 * ends, a song paused by it resumes.
 */
public class CallStateListener extends PhoneStateListener
{
	final PlayerAct activity;
	/**
	 * Set only when a call paused a song that was playing, so a song the user paused stays paused
	 * after the call.
	 */
	boolean pausedByCall = false;

	public CallStateListener(PlayerAct activity)
	{
		this.activity = activity;
	}

	public void onCallStateChanged(int state, String incomingNumber)
	{
		// RINGING and OFFHOOK both land here. After RINGING pauses the song, OFFHOOK finds it not
		// playing and does nothing, and the later IDLE resumes it.
		if (state != TelephonyManager.CALL_STATE_IDLE)
		{
			if ((PlayerAct.mediaPlayer != null) && (PlayerAct.mediaPlayer.isPlaying()))
			{
				this.pausedByCall = true;
				this.activity.onSongPlayPauseClicked(null);
			}
		}
		else if (this.pausedByCall)
		{
			// Cleared before the toggle, so a second IDLE does not toggle again.
			this.pausedByCall = false;
			this.activity.onSongPlayPauseClicked(null);
		}
	}
}
