/*
 * Moves playback to the point where the user drags the seek bar.
 */
package unnamed;

import android.widget.SeekBar;

import com.jaltano.yevadu.PlayerAct;

public class SeekBarListener
implements SeekBar.OnSeekBarChangeListener
{
    final PlayerAct activity;

    public SeekBarListener(PlayerAct activity) {
        this.activity = activity;
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags seek. Progress set from code is ignored, so moving the bar during
        // playback causes no seek.
        if (fromUser) {
            PlayerAct.mediaPlayer.seekTo(progress);
        }
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
