/*
 * Shows four share buttons; each click records a tracking event and passes the bundle stored under
 * "BundleToShare" in the launching intent to a SocialNetworkingManager for Facebook, Twitter,
 * email or WhatsApp, which then runs the share. onCreate sets hostActivity before initViews wires
 * the buttons, so every click has an activity to hand on. Activity results are forwarded to the
 * active Facebook Session.
 */
package com.jaltano.yevadu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.facebook.Session;
import com.google.analytics.tracking.android.EasyTracker;
import com.winjit.socialnetwork.SocialNetworkingManager;
import com.winjit.socialnetwork.SocialNetworkingManager.SocialNetworkType;

import unnamed.NetworkUtil;

public class SocialMediaActivity extends Activity implements View.OnClickListener {

    Activity hostActivity;

    SocialNetworkingManager networkingManager;

    ImageView facebookButton, twitterButton, emailButton, whatsAppButton;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results come back to this activity, so they must be passed on for the Facebook session
        // to handle the outcome of a login it started.
        Session.getActiveSession().onActivityResult(this, requestCode,
                resultCode, data);
    }

    private void initViews() {
        facebookButton = (ImageView) findViewById(R.id.ximgvwFacebook);
        twitterButton = (ImageView) findViewById(R.id.ximgvwTwitter);
        emailButton = (ImageView) findViewById(R.id.ximgvwEmail);

        whatsAppButton = (ImageView) findViewById(R.id.ximgvwWhatsApp);


        emailButton.setOnClickListener(this);
        facebookButton.setOnClickListener(this);
        twitterButton.setOnClickListener(this);
        whatsAppButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View clickedView) {

        // Buttons are told apart by identity against the fields set in initViews, and a view that
        // is not one of the four is ignored. Every branch needs the intent to carry extras,
        // because getExtras() returns null otherwise and the chained call throws.
        if (clickedView == facebookButton) {

            // Only Facebook is checked for connectivity; when offline it shows the connection
            // error instead of building a manager.
            if (NetworkUtil.isOnline(hostActivity)) {
                BaseAct.sendTrackingEvent("Social Sharing", "Clicked", "Facebook", null);

                networkingManager = new SocialNetworkingManager(hostActivity,
                        SocialNetworkType.FACEBOOK, this.getIntent().getExtras()
                        .getBundle("BundleToShare"));
                networkingManager.doSocialNetworking();
            } else {
                NetworkUtil.showConnectionError(hostActivity);

            }

        }

        else if (clickedView == twitterButton) {
            BaseAct.sendTrackingEvent("Social Sharing", "Clicked", "Twitter", null);

            networkingManager = new SocialNetworkingManager(hostActivity,
                    SocialNetworkType.TWITTER, this.getIntent().getExtras()
                    .getBundle("BundleToShare"));
            networkingManager.doSocialNetworking();
        }

        else if (clickedView == emailButton) {
            BaseAct.sendTrackingEvent("Social Sharing", "Clicked", "Mail", null);
            networkingManager = new SocialNetworkingManager(hostActivity,
                    SocialNetworkType.EMAIL, this.getIntent().getExtras()
                    .getBundle("BundleToShare"));
            networkingManager.doSocialNetworking();
        } else if (clickedView == whatsAppButton) {
            BaseAct.sendTrackingEvent("Social Sharing", "Clicked", "Whats-app", null);
            networkingManager = new SocialNetworkingManager(hostActivity,
                    SocialNetworkType.WHATSAPP, this.getIntent().getExtras()
                    .getBundle("BundleToShare"));
            networkingManager.doSocialNetworking();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.share_layout);
        // Must be set before any click can happen, since every share branch passes hostActivity
        // on.
        hostActivity = this;

        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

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

}
