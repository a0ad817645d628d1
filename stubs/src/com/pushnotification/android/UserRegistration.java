// Stand-in for the push library's registration: there is no push service here, so the request is
// only recorded and logged.
package com.pushnotification.android;

import android.content.Context;
import android.util.Log;

public class UserRegistration {

    public boolean requested;

    public void doPushNotifiacationProcess(Context context) {
        requested = true;
        Log.i("UserRegistration", "no push service here: registration of " + context.getPackageName() + " recorded");
    }
}
