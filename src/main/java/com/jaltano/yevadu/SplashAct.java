/*
 * Launch screen that stores the package name in a static field, logs a Base64 SHA-1 digest of each
 * signing certificate under "KeyHash:", starts push notification registration with the product
 * code, and then starts a SplashThread given this activity. The push setup sits in one try block,
 * so a failure there is logged and the splash thread still starts.
 */
package com.jaltano.yevadu;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import android.util.Base64;

import com.google.analytics.tracking.android.EasyTracker;
import com.pushnotification.android.GCMReceiver;
import com.pushnotification.android.ServerUtilities;
import com.pushnotification.android.UserRegistration;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import unnamed.SplashThread;
import unnamed.AppLogger;

public class SplashAct extends Activity {

    UserRegistration userRegistration;
    ServerUtilities serverUtilities;

    GCMReceiver gcmReceiver;
    public boolean launchPending;
    public Context context;
    boolean firstLaunch = true;

    public boolean delayEnabled = true;

    public static String pendingMessage = "";
    public static String packageName = "";
    public int splashDelayMillis = 3000;

    public static String playerActivityName = ".PlayerAct";

    public String productCode = "YOUR_PRODUCT_CODE";

    @Override
    public void onStart() {
        super.onStart();
        EasyTracker.getInstance(this).activityStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EasyTracker.getInstance(this).activityStop(this);
    }

    private void logKeyHashes() {

        try {
            // The package is looked up by a fixed name; if that differs from the installed
            // application id, NameNotFoundException is thrown and swallowed, and nothing is
            // logged. A missing digest algorithm is swallowed the same way.
            PackageInfo info = getPackageManager().getPackageInfo(
                    "com.jaltano.yevadu", PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                // "SHA" is the Java alias for SHA-1; a new digest per signature keeps each hash
                // separate, and Base64.DEFAULT ends the encoded text with a newline.
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());

                AppLogger.info("KeyHash:",
                        Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException e) {

        } catch (NoSuchAlgorithmException e) {

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        // Public and static, so it can be read without a reference to this activity.
        packageName = this.getApplicationContext().getPackageName();
        this.context = this;

        // method to logKeyHashes
        logKeyHashes();

        try {

            this.gcmReceiver = new GCMReceiver();

            userRegistration = new UserRegistration();
            serverUtilities = new ServerUtilities(this.context);
            userRegistration
                    .doPushNotifiacationProcess(this.context
                            .getApplicationContext());
            serverUtilities.settingProductCode(this.productCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Thread splashThread = new SplashThread(this);
        splashThread.start();

    }

}
