/*
 * Launches the app under Robolectric through AppDriver and prints, rather than checks, what each
 * screen reached: whether the splash is finishing, the loading dialog's message and whether it
 * closed, each song row's name, artist and duration, and the counts of covers, videos, lyrics and
 * gallery images. Song rows are read by asking the list's adapter for each view, so no layout pass
 * is needed.
 */
package com.jaltano.yevadu;

import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.Adapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AppConstants;

/**
 * Starts the app as the README's run command does, on the stub playlist server at
 * AppConstants.playlistUrl, and prints what its screens show. It asserts nothing, so `mvn test`
 * leaves it out; run it by name.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    @Test
    public void run() {
        System.out.println("Starting SplashAct; the playlist comes from " + AppConstants.playlistUrl);
        PlayerAct player = AppDriver.launch(true);
        System.out.println("Splash screen closed: " + AppDriver.splash.get().isFinishing());
        // The latest dialog is cast to ProgressDialog to read its message, so this throws if some
        // other kind of dialog was shown last.
        System.out.println("Loading dialog \"" + shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage()
                + "\" closed: " + !ShadowDialog.getLatestDialog().isShowing());
        System.out.println("Player screen, song list:");
        Adapter songs = player.songListView.getAdapter();
        for (int i = 0; i < songs.getCount(); i++) {
            // No recycled row is passed in, so the adapter must produce the view for index i
            // itself.
            View row = songs.getView(i, null, player.songListView);
            System.out.println("  " + text(row, R.id.xtxtvwSongName) + " | " + text(row, R.id.xtxtvwArtistName)
                    + " | " + text(row, R.id.xtxtvwDuration));
        }
        System.out.println("Cover flow: " + PlayerAct.getCoverFlow(player).getAdapter().getCount() + " covers");
        System.out.println("Videos: " + PlayerAct.videos.size() + ", lyrics: " + PlayerAct.lyrics.size()
                + ", gallery images: " + PlayerAct.playlists.size());
    }

    /**
     * Throws if the row has no view with this id, or if that view is not a TextView.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
