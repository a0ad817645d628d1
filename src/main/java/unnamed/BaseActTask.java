/*
 * Runnable that asks its BaseAct to load an interstitial ad when run.
 */
package unnamed;

import com.jaltano.yevadu.BaseAct;

public class BaseActTask implements Runnable
{
	final BaseAct activity;

	public BaseActTask(BaseAct activity)
	{
		this.activity = activity;
	}

	public void run()
	{
		this.activity.loadInterstitialAd();
	}
}
