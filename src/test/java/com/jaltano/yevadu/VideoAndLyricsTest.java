/*
 * Checks VideoAndLyricsAct as reached from the player's tabs: tab 1 lists videos and tab 2 lists
 * lyrics, each row showing a name and opening its link through an ACTION_VIEW intent. open first
 * checks that the tab's intent targets that activity, then builds it. openedUrl taps a row's play
 * icon and returns the started activity's URL. The last test shows that tabs inside the screen
 * refill the existing rows instead of starting a new activity.
 */
package com.jaltano.yevadu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoAndLyricsTest {

    PlayerAct player;

    @Before
    public void start() throws Exception {
        AppDriver.serve();
        player = AppDriver.launch(false);
    }

    private VideoAndLyricsAct open(int tabIndex) {
        Intent intent = AppDriver.tab(player, tabIndex);
        assertEquals(VideoAndLyricsAct.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(VideoAndLyricsAct.class, intent).setup().get();
    }

    private String openedUrl(VideoAndLyricsAct screen, int row) {
        screen.rowContainer.getChildAt(row).findViewById(R.id.ximgvwVideoPlay).performClick();
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    private static String name(View row) {
        return ((TextView) row.findViewById(R.id.xtxtvwVideoName)).getText().toString();
    }

    @Test
    public void videosTabListsTheVideosWithThumbnailsAndOpensThem() {
        VideoAndLyricsAct screen = open(1);
        assertEquals(2, screen.rowContainer.getChildCount());
        View row = screen.rowContainer.getChildAt(0);
        assertEquals("First Song (video)", name(row));
        // The first video's thumbnail bitmap is expected to be 100 pixels wide.
        assertEquals(100, AppDriver.downloaded((ImageView) row.findViewById(R.id.ximgvwVideoThumb)).getWidth());
        assertTrue(openedUrl(screen, 1).endsWith("/videos/2.mp4"));
        // The banner goes in as the first child of the adView layout; here it is the stub AdView.
        assertTrue(((LinearLayout) screen.findViewById(R.id.adView)).getChildAt(0) instanceof AdView);
    }

    @Test
    public void lyricsTabListsTheLyricsAndOpensThem() {
        VideoAndLyricsAct screen = open(2);
        assertEquals("Third Song (lyrics)", name(screen.rowContainer.getChildAt(1)));
        assertTrue(openedUrl(screen, 0).endsWith("/lyrics/1.html"));
    }

    @Test
    public void switchingTabsSwapsTheRowsInPlace() {
        VideoAndLyricsAct screen = open(1);
        // Inside this screen a tab starts no activity, so tab returns null while the rows switch
        // to lyrics.
        assertNull(AppDriver.tab(screen, 2));
        assertEquals("First Song (lyrics)", name(screen.rowContainer.getChildAt(0)));
        assertTrue(((ViewGroup) screen.findViewById(R.id.tabBar)).getChildAt(2).isSelected());
        View shown = screen.rowContainer.getChildAt(0);
        AppDriver.tab(screen, 2);
        // Tapping the tab already shown keeps the very same row view object rather than rebuilding
        // it.
        assertSame(shown, screen.rowContainer.getChildAt(0));
        AppDriver.tab(screen, 1);
        // Going back to tab 1 puts the video names back into the same rows.
        assertEquals("First Song (video)", name(screen.rowContainer.getChildAt(0)));
    }
}
