// Stand-in for Google Mobile Ads' full-screen ad: with no ad server here, every load answers
// through the listener that no ad could be had.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {

    public static final int ERROR_CODE_NO_FILL = 3;

    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        Log.i("InterstitialAd", "no ad server here: no fill");
        // Answers at once, inside loadAd; the real ad answers later, asynchronously.
        listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
    }

    public void show() {
    }
}
