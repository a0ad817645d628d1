/*
 * Waits for the splash delay when delayEnabled is set, then starts the player screen by class name
 * and finishes the splash. It runs off the main thread.
 */
package unnamed;

import android.content.Intent;

import com.jaltano.yevadu.SplashAct;

/**
 * Shows the splash for its delay, then opens the player screen and closes the splash.
 */
public class SplashThread extends Thread
{
	final SplashAct activity;

	public SplashThread(SplashAct activity)
	{
		this.activity = activity;
	}

	public void run()
	{
		try
		{
			// When delayEnabled is false, the sleep is skipped; AppDriver turns it off for most
			// tests.
			if (this.activity.delayEnabled)
				sleep(this.activity.splashDelayMillis);
		}
		catch (InterruptedException e)
		{
			// An interruption only cuts the wait short; the player screen still opens.
			e.printStackTrace();
		}
		Intent intent = new Intent();
		// playerActivityName is appended straight after packageName, with no separator added.
		intent.setClassName(SplashAct.packageName, SplashAct.packageName + SplashAct.playerActivityName);
		this.activity.startActivity(intent);
		this.activity.finish();
	}
}
