/*
 * Player-screen behaviour, tested against the stub playlist. Each test serves the stub files and
 * launches the app. idle advances the main looper clock, which fires progress ticks and song
 * completions at the durations AppDriver registered.
 */
package com.jaltano.yevadu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    PlayerAct player;

    @Before
    public void start() throws Exception {
        AppDriver.serve();
        player = AppDriver.launch(false);
    }

    /**
     * Advances the fake clock and runs every task that falls due.
     */
    private void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private int drawable(ImageView view) {
        // The resource id the view's drawable came from, or -1.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private void tapRow(int position) {
        player.songListView.performItemClick(null, position, position);
        // Idling with 0 runs pending work, including the prepared callback that starts playback.
        idle(0);
    }

    @Test
    public void tappingARowOrACoverPlaysItsSong() {
        tapRow(0);
        assertTrue(PlayerAct.mediaPlayer.isPlaying());
        assertEquals("First Song", player.playerTitle.getText().toString());
        assertEquals(R.drawable.btn_play_pause_selected, drawable(PlayerAct.playPauseButton));
        assertEquals("04:31", player.totalTimeView.getText().toString());
        // The maximum is 271000 because 04:31 is (4 × 60 + 31) × 1000 ms.
        assertEquals(271000, player.progressBar.getMax());
        // Each second's refresh moves the elapsed time by one step: 00:01, then 00:02.
        idle(1000);
        assertEquals("00:01", player.startTimeView.getText().toString());
        idle(1000);
        assertEquals("00:02", player.startTimeView.getText().toString());
        // A rebuilt row shows the playing song's highlight colour.
        ColorDrawable row = (ColorDrawable) player.songListView.getAdapter().getView(0, null, player.songListView)
                .findViewById(R.id.xlinlayRow).getBackground();
        assertEquals(player.getColor(R.color.list_item_selected), row.getColor());

        // Cover 1 plays the second song, whose id is "2".
        PlayerAct.getCoverFlow(player).performItemClick(null, 1, 1);
        idle(0);
        assertEquals("Second Song", player.playerTitle.getText().toString());
        assertEquals("03:45", player.totalTimeView.getText().toString());
        assertEquals("2", PlayerAct.currentSongId);
    }

    @Test
    public void offlineTapShowsTheToastAndPlaysNothing() {
        // Offline: the tap shows a toast and no player is created.
        shadowOf((ConnectivityManager) player.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        PlayerAct.getCoverFlow(player).performItemClick(null, 1, 1);
        assertEquals("Please check your internet connection", ShadowToast.getTextOfLatestToast());
        assertNull(PlayerAct.mediaPlayer);
    }

    @Test
    public void playPauseStartsTheFirstSongThenPausesAndResumes() {
        // With no song picked, play/pause starts the first song.
        player.findViewById(R.id.ximgvwPlayPause).performClick();
        idle(0);
        assertEquals("First Song", player.playerTitle.getText().toString());
        assertTrue(PlayerAct.mediaPlayer.isPlaying());
        player.findViewById(R.id.ximgvwPlayPause).performClick();
        assertFalse(PlayerAct.mediaPlayer.isPlaying());
        assertEquals(R.drawable.btn_play_pause_normal, drawable(PlayerAct.playPauseButton));
        player.findViewById(R.id.ximgvwPlayPause).performClick();
        assertTrue(PlayerAct.mediaPlayer.isPlaying());
    }

    @Test
    public void nextAndPreviousWrapAroundAndWaitForAPick() {
        // Before any pick, next and previous do nothing.
        player.findViewById(R.id.ximgvwNext).performClick();
        player.findViewById(R.id.ximgvwPrevious).performClick();
        assertNull(PlayerAct.mediaPlayer);
        tapRow(2);
        // From index 2, next wraps to 0; previous from 0 wraps back to 2, and previous again gives
        // 1.
        player.findViewById(R.id.ximgvwNext).performClick();
        idle(0);
        assertEquals("First Song", player.playerTitle.getText().toString());
        player.findViewById(R.id.ximgvwPrevious).performClick();
        idle(0);
        assertEquals("Third Song", player.playerTitle.getText().toString());
        player.findViewById(R.id.ximgvwPrevious).performClick();
        idle(0);
        assertEquals(1, PlayerAct.currentIndex);
        assertEquals("Second Song", player.playerTitle.getText().toString());
    }

    @Test
    public void completionRepeatsOverShufflesOverPlaysTheNext() {
        tapRow(1);
        // 03:45 is 225000 ms, so the second song ends and the third starts.
        idle(225000);
        assertEquals("Third Song", player.playerTitle.getText().toString());

        player.findViewById(R.id.ximgRepeatSong).performClick();
        assertEquals("Repeat mode is on", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.repeaticon_selected, drawable(player.repeatButton));
        player.findViewById(R.id.ximgshuffle).performClick();
        assertEquals("Shuffle mode is on", ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.shuffleicon_selected, drawable(player.shuffleButton));
        // Kept to show that the song's end brings in a new MediaPlayer.
        MediaPlayer before = PlayerAct.mediaPlayer;
        // With both modes on, the song ends and the third song plays again, so repeat takes
        // precedence.
        idle(302000);
        assertNotSame(before, PlayerAct.mediaPlayer);
        assertTrue(PlayerAct.mediaPlayer.isPlaying());
        assertEquals("Third Song", player.playerTitle.getText().toString());

        // Repeat off, shuffle still on: the next song is random, so only a new, playing player is
        // checked.
        player.findViewById(R.id.ximgRepeatSong).performClick();
        assertEquals(R.drawable.repeaticon_normal, drawable(player.repeatButton));
        before = PlayerAct.mediaPlayer;
        idle(302000);
        assertNotSame(before, PlayerAct.mediaPlayer);
        assertTrue(PlayerAct.mediaPlayer.isPlaying());
    }

    @Test
    public void aShuffledSongBecomesTheCurrentSong() {
        tapRow(2);
        player.findViewById(R.id.ximgshuffle).performClick();
        // Each end picks a song at random; play on until the pick is not the tapped song.
        for (int i = 0; i < 20 && "Third Song".equals(player.playerTitle.getText().toString()); i++) {
            idle(302000);
        }
        // currentIndex and currentSongId follow the shuffled song.
        assertEquals(player.playerTitle.getText().toString(), PlayerAct.songs.get(PlayerAct.currentIndex).getTitle());
        assertEquals(PlayerAct.songs.get(PlayerAct.currentIndex).getId(), PlayerAct.currentSongId);
    }

    @Test
    public void draggingTheSeekBarMovesPlayback() {
        tapRow(0);
        // fromUser is true, which asks for a seek to 120000 ms, or 2:00.
        shadowOf(player.progressBar).getOnSeekBarChangeListener().onProgressChanged(player.progressBar, 120000, true);
        idle(0);
        assertEquals(120000, PlayerAct.mediaPlayer.getCurrentPosition());
    }

    @Test
    public void aCallPausesTheSongAndItsEndResumesIt() {
        tapRow(0);
        TelephonyManager phone = (TelephonyManager) player.getSystemService(Context.TELEPHONY_SERVICE);
        // Ringing pauses the song, the call keeps it paused, and the return to idle resumes it.
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING, "5551234");
        assertFalse(PlayerAct.mediaPlayer.isPlaying());
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_OFFHOOK, null);
        assertFalse(PlayerAct.mediaPlayer.isPlaying());
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE, null);
        assertTrue(PlayerAct.mediaPlayer.isPlaying());
    }

    @Test
    public void backAsksBeforeExitNoKeepsPlayingYesStops() {
        tapRow(0);
        MediaPlayer playing = PlayerAct.mediaPlayer;
        // The dialog's No dismisses it with the same player still playing; Yes releases the player
        // and finishes the screen.
        player.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Exit Yevadu?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertFalse(dialog.isShowing());
        assertSame(playing, PlayerAct.mediaPlayer);
        assertTrue(playing.isPlaying());

        player.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertNull(PlayerAct.mediaPlayer);
        assertTrue(player.isFinishing());
    }
}
