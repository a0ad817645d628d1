/*
 * Lists either videos or lyrics as rows made of a thumbnail, a title and a play icon, taking the
 * items from PlayerAct's static videos or lyrics lists. Tab index 1 means videos; onCreate treats
 * any other index as lyrics, while onTabSelected only reacts to 1 and 2. Each row's play icon is
 * tagged with its position so a click can be matched to the item. A banner ad is added below the
 * list.
 */
package com.jaltano.yevadu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.loopj.android.image.SmartImageView;

import java.util.ArrayList;

import unnamed.LyricsItemClickListener;
import unnamed.VideoItemClickListener;
import unnamed.AppLogger;
import unnamed.VideoItem;

public class VideoAndLyricsAct extends BaseAct {

    ScrollView scrollView;
    LinearLayout rowContainer;
    LayoutInflater layoutInflater;
    /**
     * Points at PlayerAct.videos or PlayerAct.lyrics rather than a copy, and must be non-null
     * before rendering, since the row loops call size() on it.
     */
    public ArrayList<VideoItem> items;
    AdView adView;
    /**
     * Holds -1 until onCreate reads the intent; onTabSelected compares against it to skip
     * re-rendering the tab already shown.
     */
    public int selectedTab = -1;
    int requestCode = 619;

    private void initViews() {
        scrollView = (ScrollView) findViewById(R.id.xscrvwVideoAndLyrics);
        rowContainer = (LinearLayout) findViewById(R.id.xlinlayVideoAndLyricsMain);
        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getString(R.string.Admob_Id));

        LinearLayout layout = (LinearLayout) findViewById(R.id.adView);
        layout.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    private void showLyrics() {

        // Existing rows are removed first, so switching tabs replaces the list instead of adding
        // to it.
        rowContainer.removeAllViews();
        scrollView.requestLayout();
        layoutInflater = LayoutInflater.from(this);

        for (int i = 0; i < items.size(); i++) {
            View rowView = inflater.inflate(R.layout.video_and_lyrics_row,
                    null);
            SmartImageView thumbView = (SmartImageView) rowView
                    .findViewById(R.id.ximgvwVideoThumb);

            ImageView playView = (ImageView) rowView
                    .findViewById(R.id.ximgvwVideoPlay);
            TextView nameView = (TextView) rowView
                    .findViewById(R.id.xtxtvwVideoName);

            thumbView.setImageUrl(items.get(i).getThumbUrl());

            nameView.setText(items.get(i).getTitle());
            // The row index is stored as the tag so a click can be mapped back to items; items
            // must not be swapped without rebuilding the rows.
            playView.setTag(i);
            rowContainer.addView(rowView);
            playView.setOnClickListener(new LyricsItemClickListener(this));
        }

    }

    private void showVideos() {


        rowContainer.removeAllViews();
        layoutInflater = LayoutInflater.from(this);

        for (int i = 0; i < items.size(); i++) {
            View rowView = inflater.inflate(R.layout.video_and_lyrics_row,
                    null);

            SmartImageView thumbView = (SmartImageView) rowView
                    .findViewById(R.id.ximgvwVideoThumb);

            ImageView playView = (ImageView) rowView
                    .findViewById(R.id.ximgvwVideoPlay);
            TextView nameView = (TextView) rowView
                    .findViewById(R.id.xtxtvwVideoName);
            thumbView.setImageUrl(items.get(i).getThumbUrl());

            nameView.setText(items.get(i).getTitle());
            playView.setTag(i);
            rowContainer.addView(rowView);
            // Same row layout as showLyrics; only the click listener class differs.
            playView.setOnClickListener(new VideoItemClickListener(this));
        }

    }

    @Override
    public void onTabSelected(int tabIndex) {

        AppLogger.debug("selected tab is", tabIndex + "");
        // Re-renders only when the tab changes; indices other than 1 and 2 are ignored and leave
        // selectedTab unchanged.
        if (selectedTab != tabIndex) {

            if (tabIndex == 1) {
                selectedTab = tabIndex;
                items = PlayerAct.videos;
                showVideos();
            } else if (tabIndex == 2) {
                selectedTab = tabIndex;
                items = PlayerAct.lyrics;
                showLyrics();
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_lyrics_layout);

        // The intent must carry extras, because getExtras() returns null otherwise and this
        // throws; if "iPos" is absent, getInt gives 0 and lyrics are shown. Setting selectedTab
        // before selectTab means an onTabSelected call for the same index is skipped.
        this.selectedTab = this.getIntent().getExtras().getInt("iPos");
        selectTab(this.selectedTab);
        initViews();
        // Index 1 shows videos; every other value, including 0, shows lyrics.
        if (selectedTab == 1) {
            this.items = PlayerAct.videos;
            this.showVideos();

        } else {
            this.items = PlayerAct.lyrics;
            this.showLyrics();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        EasyTracker.getInstance(this).activityStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        EasyTracker.getInstance(this).activityStop(this);
    }

}
