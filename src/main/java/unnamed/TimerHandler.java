/*
 * Writes PlayerAct's elapsed time as mm:ss into the start time view on each message.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.jaltano.yevadu.PlayerAct;

public class TimerHandler extends Handler
{
	final PlayerAct activity;

	public TimerHandler(PlayerAct activity)
	{
		this.activity = activity;
	}

	public void handleMessage(Message msg)
	{
		// Past 20 minutes the counter wraps back to 00:00.
		if (PlayerAct.elapsedMinutes > 20)
		{
			PlayerAct.elapsedMinutes = 0;
			PlayerAct.remainderSeconds = 0;
		}

		// Values under ten get a leading zero, so 5 min 7 s shows 05:07, while 12 min 30 s shows "
		// 12:30".
		if (PlayerAct.remainderSeconds < 10)
			if (PlayerAct.elapsedMinutes < 10)
				this.activity.startTimeView.setText("0" + PlayerAct.elapsedMinutes + ":0" + PlayerAct.remainderSeconds);
			else
				this.activity.startTimeView.setText(PlayerAct.elapsedMinutes + ":0" + PlayerAct.remainderSeconds);
		else if (PlayerAct.elapsedMinutes < 10)
			this.activity.startTimeView.setText("0" + PlayerAct.elapsedMinutes + ":" + PlayerAct.remainderSeconds);
		else
			this.activity.startTimeView.setText(" " + PlayerAct.elapsedMinutes + ":" + PlayerAct.remainderSeconds);
	}
}
