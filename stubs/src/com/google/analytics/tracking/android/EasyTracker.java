// Stand-in for Google Analytics' tracker: there is no analytics service here, so each hit is logged.
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.Map;

public class EasyTracker {

    static final String TAG = "EasyTracker";
    private static final EasyTracker INSTANCE = new EasyTracker();

    /**
     * The context is ignored here; the real tracker reads its settings through it.
     */
    public static EasyTracker getInstance(Context context) {
        return INSTANCE;
    }

    public void activityStart(Activity activity) {
        Log.i(TAG, "start " + activity.getClass().getSimpleName());
    }

    public void activityStop(Activity activity) {
        Log.i(TAG, "stop " + activity.getClass().getSimpleName());
    }

    public void send(Map<String, String> hit) {
        Log.i(TAG, "hit " + hit);
    }
}
