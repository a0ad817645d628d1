// Stand-in for Facebook's session (a sign-in service, not rebuilt): it takes a returning result and
// does nothing more.
package com.facebook;

import android.app.Activity;
import android.content.Intent;

public class Session {

    private static final Session ACTIVE = new Session();

    public static Session getActiveSession() {
        return ACTIVE;
    }

    public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        return false;
    }
}
