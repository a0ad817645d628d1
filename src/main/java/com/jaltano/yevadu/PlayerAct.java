/*
 * Streams a list of audio songs through one shared MediaPlayer and shows them both in a cover flow
 * and in a list, with seek bar, play/pause, next, previous, shuffle and repeat controls.
 * loadLibrary parses a single response into static song, video, lyrics and playlist lists, which
 * other screens also read. Picking a song sets currentIndex and currentSongId and calls playSong,
 * which releases the old player and prepares a new one asynchronously; onCompletion then chooses
 * repeat, shuffle or the next song. updateProgress reposts itself on the handler about once a
 * second. The helper classes in the unnamed package call back in through public fields and the
 * static bridge methods.
 */
package com.jaltano.yevadu;

import android.app.AlertDialog;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.winjit.coverflow.CoverFlow;

import java.util.ArrayList;
import java.util.Random;

import unnamed.PlayerPreparedListener;
import unnamed.PlayerRefreshTask;
import unnamed.CoverItemClickListener;
import unnamed.ExitDialogListener;
import unnamed.DismissDialogListener;
import unnamed.CallStateListener;
import unnamed.CoverFlowAdapter;
import unnamed.NetworkUtil;
import unnamed.PlaybackController;
import unnamed.PlaylistParser;
import unnamed.TabListener;
import unnamed.SongItem;
import unnamed.VideoItem;
import unnamed.PlaylistItem;
import unnamed.SongAdapter;
import unnamed.TimerHandler;
import unnamed.SongFetchTask;
import unnamed.SeekBarListener;

public class PlayerAct extends BaseAct implements MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, AdapterView.OnItemClickListener, SeekBar.OnSeekBarChangeListener,
        TabListener {

    ListView songListView;
    public PlaybackController controller;
    SongAdapter songAdapter;
    /**
     * Shared static list that currentIndex indexes into; it stays null until a parse succeeds, and
     * refreshSongList ignores it while it is null or empty.
     */
    public static ArrayList<SongItem> songs;

    /**
     * Filled by loadLibrary from the same response as songs and read directly by
     * VideoAndLyricsAct, so they must be parsed before that screen opens.
     */
    public static ArrayList<VideoItem> videos;
    public static ArrayList<VideoItem> lyrics;
    public static ArrayList<PlaylistItem> playlists;
    PlaylistParser parser;
    private CoverFlow coverFlow;
    public String playlistResponse = null;
    /**
     * -1 means no song has been chosen yet: next and previous then do nothing, and a replay of
     * index -1 fails inside stopAndReplay's catch.
     */
    public static int currentIndex = -1;
    public static String currentSongId = "";
    /**
     * Static, so one player is shared by every instance of this activity. It is null after
     * stopAndRelease and before playSong creates the next one, and onSongPlayPauseClicked treats
     * null as "start from the first song".
     */
    public static MediaPlayer mediaPlayer;
    /**
     * Written by updateProgress on each tick from the player position; for example, 125000 ms
     * gives 125 s, which is 2 minutes and 5 seconds.
     */
    public static int elapsedMinutes, remainderSeconds;
    static int elapsedSeconds;
    public boolean seekingTouch = false;
    public Runnable progressRunnable;
    public static boolean isStopped = false;
    AlertDialog.Builder exitDialog;
    /**
     * Set in this class only by onSongPlayPauseClicked, so it can disagree with
     * mediaPlayer.isPlaying(); that mismatch is what sends a play/pause click into stopAndReplay.
     */
    public static boolean playing;
    public static ImageView playPauseButton;
    ImageView nextButton, previousButton;
    static boolean shuffleOn = false;
    static boolean repeatOn = false;
    ImageButton repeatButton, shuffleButton;
    TextView playerTitle, totalTimeView;
    public TextView startTimeView;
    public SeekBar progressBar;
    AdView adView;
    CallStateListener callStateListener;
    Handler handler = new TimerHandler(this);

    /**
     * When this is 1, updateProgress applies pendingSeekProgress to the bar once and sets it back
     * to 0; playSong also clears it.
     */
    int seekPending = 0;
    int pendingSeekProgress;
    int pendingFlag = 0;
    Runnable pendingRunnable;

    // Static bridges used by the helper classes in the unnamed package.
    public static int toSeconds(PlayerAct act, int ms) {
        return act.millisToSeconds(ms);
    }

    public static void refreshSongs(PlayerAct act) {
        act.refreshSongList();
    }

    public static CoverFlow getCoverFlow(PlayerAct act) {
        return act.coverFlow;
    }

    public static void showTotalTime(PlayerAct act, int seconds) {
        act.formatTime(seconds);
    }

    public static void play(PlayerAct act, int index) {
        act.playSong(index);
    }

    @Override
    public void onTabSelected(int tabIndex) {

    }

    public void loadLibrary(String response) {
        // Each list is parsed in its own try block, so a malformed section loses only that list;
        // the failed field keeps whatever it held before, possibly null.
        parser = new PlaylistParser();
        try {
            songs = parser.parseSongs(response);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            videos = parser.parseItems(response, "Video");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            lyrics = parser.parseItems(response, "Lyrics");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            playlists = parser.parsePlaylists(response);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setupCoverFlow(ArrayList<SongItem> songs) {

        try {
            CoverFlowAdapter coverAdapter = new CoverFlowAdapter(this, this,
                    songs);
            coverFlow.setAdapter(coverAdapter);
            // The selection is set only when a player exists: the current song if it is playing,
            // otherwise the first cover. With no player, the adapter's default position stays.
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying())
                    coverFlow.setSelection(currentIndex, true);
                else
                    coverFlow.setSelection(0, true);
            }
            coverFlow.setOnItemClickListener(new CoverItemClickListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void setupViews(int pos) {

    }

    public void onReady() {

    }

    int randomIndex() {
        int min = 0;
        // Gives a uniform index in 0..size-1: with 5 songs, nextInt(5) yields 0 to 4. An empty
        // list makes nextInt(0) throw IllegalArgumentException, which onCompletion catches.
        int max = songs.size() - 1;

        Random r = new Random();
        return r.nextInt(max - min + 1) + min;
    }

    /**
     * Tears down the current player without letting exceptions escape; every step is wrapped, so a
     * player in an illegal state only logs a stack trace.
     */
    public void stopAndRelease() {

        try {
            if (mediaPlayer != null) {
                try {
                    if (mediaPlayer.isPlaying()) {

                        try {

                            mediaPlayer.stop();
                            mediaPlayer.reset();
                            mediaPlayer.release();

                        } catch (Exception exe) {
                            exe.printStackTrace();
                        }

                    } else if (mediaPlayer.isLooping()) {

                        try {
                            mediaPlayer.release();
                            mediaPlayer.reset();
                            mediaPlayer = null;
                        } catch (Exception exe) {
                            exe.printStackTrace();
                        }
                    }
                } catch (Exception exe) {
                    exe.printStackTrace();
                }

            }
        } catch (IllegalStateException ie) {
            ie.printStackTrace();
        }
        // Whatever the first block did, a player still referenced here is released and the field
        // set to null, and the runnable references are dropped with it.
        try {
            if (mediaPlayer != null) {

                progressRunnable = null;
                pendingRunnable = null;
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Restarts the current song from the beginning by building a fresh player through playSong. If
     * currentIndex is -1 or outside the list, the lookup in playSong throws and is caught here.
     */
    void stopAndReplay() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                playPauseButton.setImageResource(R.drawable.playicon);
                mediaPlayer.stop();
                isStopped = false;
            }
        }

        try {
            this.playSong(currentIndex);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateProgress() {
        try {

            // A saved seek is applied once, before the normal position update.
            if (seekPending == 1) {
                progressBar.setProgress(pendingSeekProgress);
                seekPending = 0;
            }

            // Runs only while the bar is below its maximum; once it reaches max the position is no
            // longer copied, but the task is still rescheduled below.
            if (progressBar.getProgress() < progressBar.getMax()) {
                elapsedSeconds = millisToSeconds(mediaPlayer.getCurrentPosition());
                elapsedMinutes = elapsedSeconds / 60;
                remainderSeconds = elapsedSeconds % 60;

                try {
                    // The message goes out after the elapsed fields are computed, so the handler
                    // sees this tick's values.
                    handler.sendMessage(handler.obtainMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Progress is the position in milliseconds, so the bar's maximum must be on the
                // same millisecond scale.
                progressBar.setProgress(mediaPlayer.getCurrentPosition());

            }

            // Reposts every 1000 ms. If mediaPlayer is null while the bar is below max,
            // getCurrentPosition throws above, the catch skips this line, and the updates stop.
            progressRunnable = new PlayerRefreshTask(this);
            handler.postDelayed(progressRunnable, 1000);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Formats whole seconds as mm:ss with a leading zero below 10: 65 gives 01:05, 725 gives
     * 12:05, and minutes above 99 print more digits, so 6000 gives 100:00.
     */
    private void formatTime(int total) {
        int minutes = total / 60;
        int seconds = total % 60;

        if (seconds < 10) {

            if (minutes < 10)
                totalTimeView.setText("0" + minutes + ":0" + seconds);
            else
                totalTimeView.setText(minutes + ":0" + seconds);
        } else {

            if (minutes < 10)
                totalTimeView.setText("0" + minutes + ":" + seconds);

            else
                totalTimeView.setText(minutes + ":" + seconds);
        }
    }

    private int millisToSeconds(int ms) {
        // Integer division truncates: 65999 ms becomes 65 s.
        return ms / 1000;
    }

    /**
     * The song is looked up before any try block, so an index outside songs throws to the caller.
     * The next and previous handlers only pass in-range indices, while stopAndReplay catches the
     * failure.
     */
    private void playSong(int index) {

        String filePath = songs.get(index).getUrl();
        BaseAct.sendTrackingEvent("Song", "Clicked", "Playing audio song-"
                + songs.get(index).getTitle(), null);

        progressBar.setEnabled(true);
        progressBar.setSecondaryProgress(0);
        // The previous player is released before the new one is created, because the static field
        // holds only one player.
        stopAndRelease();
        try {

            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnPreparedListener(new PlayerPreparedListener(this));
            mediaPlayer.setDataSource(filePath);
            // Preparation is asynchronous, so playback does not begin here; PlayerPreparedListener
            // receives this activity for when the stream is ready. A data source failure lands in
            // the catch before prepareAsync runs.
            mediaPlayer.prepareAsync();
            playPauseButton.setImageResource(R.drawable.btn_play_pause_selected);
            // Stops a seek saved for the previous song from being applied to this one.
            seekPending = 0;
            playerTitle.setText(songs.get(index).getTitle());

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void notifyAdapter() {
        if (songAdapter != null) {
            songAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A new builder is made on every back press, each with a fresh ExitDialogListener and
     * DismissDialogListener bound to this activity.
     */
    void buildExitDialog() {
        exitDialog = new AlertDialog.Builder(this);
        exitDialog.setTitle("Yevadu");
        exitDialog.setMessage("Exit Yevadu?");

        exitDialog.setPositiveButton("Yes", new ExitDialogListener(this));
        exitDialog.setNegativeButton("No", new DismissDialogListener(this));
    }

    @Override
    public void onBackPressed() {
        buildExitDialog();
        exitDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_player);

        controller = new PlaybackController(this);
        progressHelper.showMessage("Please wait...", false);
        // Starts the fetch on a separate thread, so onCreate carries on and binds the views
        // without waiting for the data.
        loadData();
        initViews();
        onReady();
        // This is only a warning: onCreate still finishes, and item clicks and the first play
        // press check connectivity again.
        if (!NetworkUtil.isOnline(PlayerAct.this)) {
            Toast.makeText(this, "Please check your internet connection",
                    Toast.LENGTH_LONG).show();
        }
        scheduleAdDisplay();

    }

    private void initViews() {

        playerTitle = (TextView) findViewById(R.id.xtxtSongName);
        startTimeView = (TextView) findViewById(R.id.xtxtStartDurations);
        totalTimeView = (TextView) findViewById(R.id.xtxtSongtotalDurations);
        shuffleButton = (ImageButton) findViewById(R.id.ximgshuffle);
        repeatButton = (ImageButton) findViewById(R.id.ximgRepeatSong);
        previousButton = (ImageView) findViewById(R.id. ximgvwPrevious);
        playPauseButton = (ImageView) findViewById(R.id. ximgvwPlayPause);
        nextButton = (ImageView) findViewById(R.id. ximgvwNext);
        progressBar = (SeekBar) findViewById(R.id.Player_Seekbar);

        coverFlow = (CoverFlow) findViewById(R.id.coverflow);
        coverFlow.setCoverflowListeners(this);

        songListView = (ListView) findViewById(R.id.xlstvwSongs);
        songListView.setOnItemClickListener(this);
        // A SeekBar keeps one change listener, so the SeekBarListener set next replaces this one
        // and the activity's own empty seek callbacks are not the ones called.
        progressBar.setOnSeekBarChangeListener(this);

        progressBar.setOnSeekBarChangeListener(new SeekBarListener(this));
        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getString(R.string.Admob_Id));

        LinearLayout layout = (LinearLayout) findViewById(R.id.adView);
        layout.addView(adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // The same instance is registered for call-state changes here and unregistered in
        // onDestroy with LISTEN_NONE, which is what makes the unregister match.
        callStateListener = new CallStateListener(this);

        try {
            TelephonyManager manager = (TelephonyManager) this
                    .getSystemService(TELEPHONY_SERVICE);
            if (manager != null) {
                manager.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void loadData() {
        new Thread(new SongFetchTask(this)).start();

    }

    private void refreshSongList() {
        // Rebuilds both the cover flow and the list adapter from songs; nothing changes while the
        // list is null or empty.
        if (songs != null && songs.size() > 0) {
            setupCoverFlow(songs);
            songAdapter = new SongAdapter(PlayerAct.this, songs);
            songListView.setAdapter(songAdapter);
        }

    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning true marks the error as handled, so MediaPlayer does not go on to call
        // onCompletion.
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        if (NetworkUtil.isOnline(PlayerAct.this)) {
            // Index and id are stored and the adapter refreshed before playSong, so both are
            // current when the list redraws.
            currentIndex = position;
            currentSongId = songs.get(position).getId();
            notifyAdapter();
            this.playSong(position);

        }

        else {
            Toast.makeText(this, "Please check your internet connection",
                    Toast.LENGTH_SHORT).show();

        }

    }

    public void onNextClicked(View v) {

        if (songs != null && songs.size() > 0) {
            // Wraps from the last song to the first: with 5 songs, index 4 goes to 0 and index 2
            // goes to 3. An index of -1, before any song was chosen, reaches the early return and
            // nothing plays.
            if (currentIndex == (songs.size() - 1)) {
                currentIndex = 0;
                currentSongId = songs.get(currentIndex).getId();
                this.playSong(currentIndex);
            } else if (currentIndex < 0 || currentIndex >= (songs.size() - 1))
                return;
            else {
                currentIndex += 1;
                currentSongId = songs.get(currentIndex).getId();
                this.playSong(currentIndex);
            }
        }
    }

    public void onPreviousClicked(View v) {

        if (songs != null && songs.size() > 0) {
            // Mirrors next: index 0 wraps to the last song, index -1 returns without playing, and
            // any other index steps back by one.
            if (currentIndex == 0) {
                currentIndex = songs.size() - 1;
                currentSongId = songs.get(currentIndex).getId();
                this.playSong(currentIndex);
            } else if (currentIndex <= 0 || currentIndex > (songs.size() - 1))
                return;
            else {
                currentIndex -= 1;
                currentSongId = songs.get(currentIndex).getId();
                this.playSong(currentIndex);
            }
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * The mode is static, so it holds across instances. onCompletion checks repeat before shuffle,
     * so with both on, the same song replays.
     */
    public void onRepeatClicked(View v) {
        if (repeatOn) {

            Toast.makeText(PlayerAct.this, "Repeat mode is off",
                    Toast.LENGTH_SHORT).show();
            repeatOn = false;
            repeatButton.setImageResource(R.drawable.repeaticon_normal);
        } else {

            Toast.makeText(PlayerAct.this, "Repeat mode is on",
                    Toast.LENGTH_SHORT).show();
            repeatOn = true;
            repeatButton.setImageResource(R.drawable.repeaticon_selected);
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Stops and resets the finished player before the next step replaces it; an illegal state
        // only logs.
        try {

            mediaPlayer.stop();
            mediaPlayer.reset();
            progressBar.setProgress(0);
            playPauseButton
                    .setImageResource(R.drawable.btn_play_pause_normal);
        } catch (IllegalStateException ise) {
            ise.printStackTrace();
        }

        // Repeat wins over shuffle. With neither on, the next button's click is performed
        // programmatically, so whatever click handler that view has runs.
        if (repeatOn)
            stopAndReplay();

        else if (shuffleOn) {
            // Shuffle may pick the song that just ended. If randomIndex throws, rand stays 0 and
            // the first song is chosen.
            int rand = 0;
            try {
                rand = randomIndex();
            } catch (Exception re) {
                re.printStackTrace();
            }

            currentIndex = rand;
            currentSongId = songs.get(currentIndex).getId();
            this.playSong(rand);

        } else
            nextButton.performClick();

    }

    public void onSongPlayPauseClicked(View view) {

        // Read in its own try so that a null player leaves isPlaying false instead of aborting the
        // click.
        boolean isPlaying = false;
        try {
            isPlaying = mediaPlayer.isPlaying();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {

            // Four cases in order: with no player, start the first song if online; a playing
            // player is paused; if the playing flag is false, the paused player resumes; if the
            // flag says playing but the player is not, the current song replays.
            if (mediaPlayer == null) {
                if (NetworkUtil.isOnline(this)) {

                    playPauseButton
                            .setImageResource(R.drawable.btn_play_pause_normal);
                    currentIndex = 0;
                    currentSongId = songs.get(currentIndex).getId();
                    playSong(0);
                } else {

                    Toast.makeText(this,
                            "Please check your internet connection",
                            Toast.LENGTH_SHORT).show();
                }
            } else if (mediaPlayer != null && isPlaying) {

                playPauseButton
                        .setImageResource(R.drawable.btn_play_pause_normal);
                mediaPlayer.pause();
                // The bar is disabled while paused so it cannot be dragged, and it is enabled
                // again on resume.
                progressBar.setEnabled(false);
                playing = false;
            } else if (!playing) {

                playPauseButton
                        .setImageResource(R.drawable.btn_play_pause_selected);
                mediaPlayer.start();
                progressBar.setEnabled(true);
                playing = true;

            } else if (playing && !isPlaying) {

                stopAndReplay();
            }

        } catch (Exception el) {
            el.printStackTrace();
        }

        // Runs after every branch, including failures, so the list redraws from the updated state.
        notifyAdapter();

    }

    public void onShuffleClicked(View v) {

        if (shuffleOn) {
            Toast.makeText(PlayerAct.this, "Shuffle mode is off",
                    Toast.LENGTH_SHORT).show();
            shuffleOn = false;
            shuffleButton.setImageResource(R.drawable.shuffleicon_normal);
        } else {
            Toast.makeText(PlayerAct.this, "Shuffle mode is on",
                    Toast.LENGTH_SHORT).show();
            shuffleOn = true;
            shuffleButton.setImageResource(R.drawable.shuffleicon_selected);
        }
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

    @Override
    protected void onResume() {
        super.onResume();
        // Tab 0 is selected on every resume; this activity's onTabSelected does nothing with it.
        selectTab(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TelephonyManager manager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        if (manager != null) {
            manager.listen(callStateListener, PhoneStateListener.LISTEN_NONE);
        }
    }

}
