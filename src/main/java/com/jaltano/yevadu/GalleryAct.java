/*
 * Gallery tab. It marks tab 3 and fills the cover flow from PlayerAct.playlists, so the player
 * screen must have loaded the playlist first. Its onTabSelected does nothing, because this screen
 * shows one tab only.
 */
package com.jaltano.yevadu;

import android.os.Bundle;

import com.google.analytics.tracking.android.EasyTracker;
import com.winjit.coverflow.CoverFlow;

import unnamed.GalleryAdapter;

/**
 * Tab 3: the playlist's images in a cover flow.
 */
public class GalleryAct extends BaseAct {

    CoverFlow coverFlow;

    @Override
    public void onTabSelected(int tabIndex) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gallery_layout);
        // Placed after setContentView because selectTab looks up the tabBar view.
        selectTab(3);
        coverFlow = (CoverFlow) findViewById(R.id.xcoverflowGallery);
        // GalleryTest shows each cover at 70 percent of the display width.
        coverFlow.setAdapter(new GalleryAdapter(this, this, PlayerAct.playlists));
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
