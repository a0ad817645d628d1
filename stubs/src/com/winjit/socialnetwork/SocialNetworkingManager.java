// Small replacement for the share manager library: it starts Android's share intent with the
// bundle's extras (Intent.EXTRA_TEXT holds the text); Facebook and Twitter sign-in are not rebuilt,
// their apps are asked to share instead.
package com.winjit.socialnetwork;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class SocialNetworkingManager {

    public enum SocialNetworkType {
        FACEBOOK("com.facebook.katana"), TWITTER("com.twitter.android"), EMAIL(null), WHATSAPP("com.whatsapp");

        final String appPackage;

        SocialNetworkType(String appPackage) {
            this.appPackage = appPackage;
        }
    }

    private final Activity activity;
    private final SocialNetworkType type;
    private final Bundle content;

    public SocialNetworkingManager(Activity activity, SocialNetworkType type, Bundle content) {
        this.activity = activity;
        this.type = type;
        this.content = content;
    }

    public void doSocialNetworking() {
        Intent intent = new Intent(Intent.ACTION_SEND).putExtras(content).setPackage(type.appPackage)
                .setType(type == SocialNetworkType.EMAIL ? "message/rfc822" : "text/plain");
        activity.startActivity(intent);
    }
}
