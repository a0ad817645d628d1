/*
 * Checks the share screen and the caller-tune screen reached from the player. Before each test
 * AppDriver serves and launches the player. openShare builds SocialMediaActivity from the intent
 * AppDriver.tab returns for tab 4. share taps a button and returns the activity that click
 * started, or null if it started none. Each share target should send an ACTION_SEND carrying the
 * share text, aimed at that app's package, and email should be typed message/rfc822.
 */
package com.jaltano.yevadu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    PlayerAct player;

    @Before
    public void start() throws Exception {
        AppDriver.serve();
        player = AppDriver.launch(false);
    }

    private SocialMediaActivity openShare() {
        return Robolectric.buildActivity(SocialMediaActivity.class, AppDriver.tab(player, 4)).setup().get();
    }

    private static Intent share(Activity screen, int button) {
        screen.findViewById(button).performClick();
        // getNextStartedActivity also takes the intent off Robolectric's queue, so each click is
        // read only once and a click that started nothing gives null.
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void eachTargetSharesTheTextThroughItsApp() {
        SocialMediaActivity screen = openShare();
        int[] buttons = {R.id.ximgvwEmail, R.id.ximgvwTwitter, R.id.ximgvwWhatsApp, R.id.ximgvwFacebook};
        String[] apps = {null, "com.twitter.android", "com.whatsapp", "com.facebook.katana"};
        for (int i = 0; i < buttons.length; i++) {
            Intent sent = share(screen, buttons[i]);
            assertEquals(Intent.ACTION_SEND, sent.getAction());
            assertEquals(player.getString(R.string.share_text), sent.getStringExtra(Intent.EXTRA_TEXT));
            // Email expects a null package, as the stub's EMAIL entry gives, so any mail app may
            // answer.
            assertEquals(apps[i], sent.getPackage());
        }
        // A second email tap is needed because the loop already took the first email intent off
        // the queue.
        assertEquals("message/rfc822", share(screen, R.id.ximgvwEmail).getType());
        // Hands back a result with request code 64206 and an empty intent; the test only needs
        // this call not to throw.
        screen.onActivityResult(64206, Activity.RESULT_OK, new Intent());
    }

    @Test
    public void offlineFacebookShowsTheErrorAndSharesNothing() {
        SocialMediaActivity screen = openShare();
        // With no active network the screen sees no connection, so the Facebook tap should start
        // nothing and show a toast instead.
        shadowOf((ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertNull(share(screen, R.id.ximgvwFacebook));
        assertEquals("Please check your internet connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRowsCallerTuneIconListsThatSongsTunes() {
        // populateItems builds the list's child rows so getChildAt can reach them without a real
        // layout.
        shadowOf(player.songListView).populateItems();
        for (int row = 0; row < 2; row++) {
            ((ViewGroup) player.songListView.getChildAt(row)).getChildAt(3).performClick();
            CallerTuneAct tunes = Robolectric.buildActivity(CallerTuneAct.class, shadowOf(player).getNextStartedActivity())
                    .setup().get();
            assertEquals(PlayerAct.songs.get(row).getTitle(),
                    ((TextView) tunes.findViewById(R.id.xtxtvwCallerTuneSong)).getText().toString());
            ListView list = tunes.findViewById(R.id.xlstvwCallerTunes);
            assertEquals(PlayerAct.songs.get(row).getTuneList().size(), list.getAdapter().getCount());
            // Only the first tune of each of the first two songs is compared against fixed text.
            assertEquals(row == 0 ? "First Song: SMS CT 1101 to 56789" : "Second Song: SMS CT 1201 to 56789",
                    list.getAdapter().getItem(0));
        }
    }
}
