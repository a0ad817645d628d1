/*
 * Base activity for the screens that share the tab bar. onCreate sets up the inflater, a
 * NetworkUtil and the static tracker, and the tab bar's buttons route through onTabClicked. A tap
 * on one of the current screen's own tabs is handled in place by selectTab. Any other tab starts
 * its screen with the index in the "iPos" extra, and a screen that is already open receives it in
 * onNewIntent and selects it there. Interstitial ads run on adHandler: scheduleAdDisplay posts a
 * task after AD_DELAY_MILLIS, and each loadInterstitialAd builds a new ad object.
 */
package com.jaltano.yevadu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import unnamed.AdListenerImpl;
import unnamed.BaseActTask;
import unnamed.NetworkUtil;
import unnamed.TabListener;

/**
 * Base of the screens that share the tab bar: 0 songs, 1 videos, 2 lyrics, 3 gallery, 4 share.
 */
public abstract class BaseAct extends Activity implements TabListener {

    /**
     * Time between the interstitial ad loads, 60 seconds.
     */
    static final long AD_DELAY_MILLIS = 60000;

    /**
     * Static and set by every screen's onCreate, so sendTrackingEvent needs at least one BaseAct
     * to have been created first.
     */
    private static EasyTracker tracker;

    protected LayoutInflater inflater;
    protected NetworkUtil progressHelper;
    /**
     * Null until the first loadInterstitialAd; each later load replaces it with a new instance.
     */
    InterstitialAd interstitialAd;
    /**
     * Created with the activity, so its posted tasks run on that thread's looper.
     */
    final Handler adHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflater = LayoutInflater.from(this);
        progressHelper = new NetworkUtil(this);
        tracker = EasyTracker.getInstance(this);
    }

    /**
     * An open screen brought to the front by the tab bar shows the tab it was asked for.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An intent without the extra selects tab 0.
        selectTab(intent.getIntExtra("iPos", 0));
    }

    public void setupViews(int pos) {

    }

    /**
     * Marks the tab in the tab bar and lets the screen show it.
     */
    public void selectTab(int tabIndex) {
        // Needs the content view already set, which is why GalleryAct calls selectTab only after
        // setContentView.
        ViewGroup tabBar = (ViewGroup) findViewById(R.id.tabBar);
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            // Exactly one child ends up selected when the index is in range; an index past the
            // last child leaves none selected.
            tabBar.getChildAt(i).setSelected(i == tabIndex);
        }
        onTabSelected(tabIndex);
    }

    /**
     * Called by the tab bar's buttons, whose position is the tab index. A tab this screen shows is
     * selected in place; any other starts its screen, or brings it to the front if it is open.
     */
    public void onTabClicked(View tab) {
        int tabIndex = ((ViewGroup) tab.getParent()).indexOfChild(tab);
        // Tabs 1 and 2 share VideoAndLyricsAct, and any index of 4 or more goes to
        // SocialMediaActivity; for example, index 2 gives VideoAndLyricsAct.
        Class<?> screen = tabIndex == 0 ? PlayerAct.class : tabIndex < 3 ? VideoAndLyricsAct.class
                : tabIndex == 3 ? GalleryAct.class : SocialMediaActivity.class;
        // The class must match exactly. A tap on tab 1 while VideoAndLyricsAct shows tab 2
        // switches in place and starts nothing.
        if (screen == getClass()) {
            selectTab(tabIndex);
            return;
        }
        // Every screen started from the tab bar gets this bundle with the share text, whichever
        // tab it is.
        Bundle share = new Bundle();
        share.putString(Intent.EXTRA_TEXT, getString(R.string.share_text));
        // With REORDER_TO_FRONT, an open instance of the screen is reused and gets this intent
        // through onNewIntent, not onCreate.
        startActivity(new Intent(this, screen).putExtra("iPos", tabIndex)
                .putExtra("BundleToShare", share).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
    }

    public void scheduleAdDisplay() {
        // Each call posts one more task; nothing here removes tasks that are already pending.
        adHandler.postDelayed(new BaseActTask(this), AD_DELAY_MILLIS);
    }

    public void loadInterstitialAd() {
        // A new object on every call; AppTest checks that the ad after the second delay is a
        // different instance.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.Admob_Id));
        interstitialAd.setAdListener(new AdListenerImpl(this));
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public static InterstitialAd getInterstitialAd(BaseAct activity) {
        return activity.interstitialAd;
    }

    public static void sendTrackingEvent(String category, String action, String label, Long value) {
        // The value may be null, as VideoItemClickListener passes it.
        tracker.send(MapBuilder.createEvent(category, action, label, value).build());
    }
}
