/*
 * Shows the song at the intent's "position" as a title, with the entries of the static tuneList
 * beneath it in a plain list. The caller must fill tuneList and PlayerAct.songs before starting
 * the screen. The tracker is told when the screen starts and stops.
 */
package com.jaltano.yevadu;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;

import java.util.ArrayList;

/**
 * Shows the caller-tune entries of the song at the "position" extra.
 */
public class CallerTuneAct extends Activity {

    /**
     * Set by the song row's caller-tune icon before this screen starts.
     */
    public static ArrayList<String> tuneList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.caller_tune_layout);

        // A missing extra falls back to 0, the first song.
        int position = getIntent().getIntExtra("position", 0);
        ((TextView) findViewById(R.id.xtxtvwCallerTuneSong)).setText(PlayerAct.songs.get(position).getTitle());
        ((ListView) findViewById(R.id.xlstvwCallerTunes)).setAdapter(new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1, tuneList));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with activityStop in onStop, so the tracker sees when the screen is visible.
        EasyTracker.getInstance(this).activityStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EasyTracker.getInstance(this).activityStop(this);
    }

}
