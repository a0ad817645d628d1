/*
 * Reacts to interstitial ad events for a BaseAct. A closed ad or a failed load calls
 * scheduleAdDisplay on the activity. A loaded ad is shown at once, with a short toast.
 */
package unnamed;

import android.widget.Toast;

import com.jaltano.yevadu.BaseAct;
import com.google.android.gms.ads.AdListener;

public class AdListenerImpl extends AdListener
{
	final BaseAct activity;

	public AdListenerImpl(BaseAct activity)
	{
		this.activity = activity;
	}

	public void onAdClosed()
	{
		super.onAdClosed();
		this.activity.scheduleAdDisplay();
	}

	public void onAdFailedToLoad(int errorCode)
	{
		super.onAdFailedToLoad(errorCode);
		this.activity.scheduleAdDisplay();
	}

	public void onAdLoaded()
	{
		Toast.makeText(this.activity, "Loading Ad", Toast.LENGTH_SHORT).show();
		BaseAct.getInterstitialAd(this.activity).show();
	}
}
