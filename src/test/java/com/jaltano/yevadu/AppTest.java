/*
 * End-to-end checks through AppDriver against the stub server. They cover the splash delay,
 * playlist loading, the offline toast, interstitial timing, tracker logging, and parsing each
 * section on its own.
 */
package com.jaltano.yevadu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Runs before every test; after the first call it only re-points playlistUrl.
     */
    @Before
    public void serve() throws Exception {
        AppDriver.serve();
    }

    @Test
    public void splashOpensThePlayerAfterThreeSeconds() {
        long start = System.currentTimeMillis();
        PlayerAct player = AppDriver.launch(true);
        // Measured in wall-clock time, because the splash thread really sleeps.
        assertTrue(System.currentTimeMillis() - start >= 3000);
        assertTrue(AppDriver.splash.get().isFinishing());
        assertFalse(player.isFinishing());
    }

    @Test
    public void playlistLoadsIntoTheSongListAndCoverFlow() {
        PlayerAct player = AppDriver.launch(false);
        // The latest dialog is the wait dialog, already dismissed by the time the adapter is set.
        ProgressDialog wait = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("Please wait...", shadowOf(wait).getMessage());
        assertFalse(wait.isShowing());

        // The stub playlist holds three songs.
        assertEquals(3, player.songListView.getAdapter().getCount());
        View row = player.songListView.getAdapter().getView(0, null, player.songListView);
        assertEquals("First Song", ((TextView) row.findViewById(R.id.xtxtvwSongName)).getText().toString());
        assertEquals("Singer A", ((TextView) row.findViewById(R.id.xtxtvwArtistName)).getText().toString());
        // The duration shows exactly as the playlist text gives it.
        assertEquals("04:31", ((TextView) row.findViewById(R.id.xtxtvwDuration)).getText().toString());
        // The cover flow has one cover per song, like the list.
        assertEquals(3, PlayerAct.getCoverFlow(player).getAdapter().getCount());
        assertEquals("Second Song (video)", PlayerAct.videos.get(1).getTitle());
        // The lyrics URL now points at the stub server's path.
        assertTrue(PlayerAct.lyrics.get(1).getUrl().endsWith("/lyrics/3.html"));
        assertEquals(2, PlayerAct.playlists.size());
        // The first song has two Tune children.
        assertEquals(2, PlayerAct.songs.get(0).getTuneList().size());
    }

    @Test
    public void offlinePlayerShowsTheConnectionToast() {
        Context app = RuntimeEnvironment.getApplication();
        // Null network info makes isOnline false before the playlist fetch.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        AppDriver.launch(false);
        assertEquals("Please check your internet connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bannerShowsAndInterstitialsRecurOnNoFill() {
        PlayerAct player = AppDriver.launch(false);
        assertTrue(((LinearLayout) player.findViewById(R.id.adView)).getChildAt(0) instanceof AdView);
        // No interstitial exists until the first delay has passed.
        assertNull(BaseAct.getInterstitialAd(player));
        // Advances the looper clock by 60 seconds, which runs the posted ad task.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(BaseAct.AD_DELAY_MILLIS));
        InterstitialAd first = BaseAct.getInterstitialAd(player);
        assertNotNull(first);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(BaseAct.AD_DELAY_MILLIS));
        // A new ad object after the next 60 seconds shows that loads keep recurring.
        assertNotSame(first, BaseAct.getInterstitialAd(player));
    }

    @Test
    public void screensAndEventsReachTheTracker() {
        PlayerAct player = AppDriver.launch(false);
        // Tapping row 0 logs the event labelled "Playing audio song-First Song".
        player.songListView.performItemClick(null, 0, 0);
        // Pause and stop drive onStop, which logs the stop event.
        AppDriver.player.pause().stop();
        String logged = ShadowLog.getLogsForTag("EasyTracker").toString();
        assertTrue(logged.contains("start SplashAct"));
        assertTrue(logged.contains("start PlayerAct"));
        assertTrue(logged.contains("label=Playing audio song-First Song"));
        assertTrue(logged.contains("stop PlayerAct"));
    }

    @Test
    public void aBrokenSectionLeavesTheOthersLoaded() {
        // Cleared first, so the null afterwards shows the songs pass failed.
        PlayerAct.songs = null;
        // The <b/> inside Tune makes nextText throw during the songs pass only.
        String text = "<playlist><Song id=\"1\" title=\"A\"><Tune>broken <b/></Tune></Song>"
                + "<Video title=\"V\" thumb=\"t\" url=\"v\"/><Playlist image=\"g\"/></playlist>";
        // A bare instance never goes through onCreate; only loadLibrary runs.
        new PlayerAct().loadLibrary(text);
        assertNull(PlayerAct.songs);
        assertEquals("V", PlayerAct.videos.get(0).getTitle());
        // With no Lyrics elements, the result is an empty list, not null.
        assertEquals(0, PlayerAct.lyrics.size());
        assertEquals("g", PlayerAct.playlists.get(0).getImageUrl());
    }
}
