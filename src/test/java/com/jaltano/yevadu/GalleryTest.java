/*
 * Opens the gallery twice from the player's tab 3 intent. It checks the cover count, the cover
 * width, the downloaded image size, and that the image is requested only once.
 */
package com.jaltano.yevadu;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    private static ImageView firstCover(Intent intent) {
        GalleryAct gallery = Robolectric.buildActivity(GalleryAct.class, intent).setup().get();
        // The stub playlist has two Playlist images.
        assertEquals(2, gallery.coverFlow.getAdapter().getCount());
        return (ImageView) gallery.coverFlow.getChildAt(0);
    }

    @Test
    public void galleryShowsEachImageAtSeventyPercentDownloadedOnce() throws Exception {
        AppDriver.serve();
        PlayerAct player = AppDriver.launch(false);
        Intent intent = AppDriver.tab(player, 3);
        // Earlier tests may already have fetched the image, so the check is relative to this
        // count.
        int hits = AppDriver.hits.getOrDefault("/images/g1.png", 0);

        ImageView cover = firstCover(intent);
        int width = player.getWindowManager().getDefaultDisplay().getWidth();
        // For example, width 480 gives 480 − 144 = 336.
        assertEquals(width - (int) (width * 0.3), cover.getLayoutParams().width);
        assertEquals(300, AppDriver.downloaded(cover).getWidth());

        // A second gallery instance shows the same image again.
        assertEquals(300, AppDriver.downloaded(firstCover(intent)).getWidth());
        // Only one new request across both openings, so the second image came from a cache.
        assertEquals(hits + 1, (int) AppDriver.hits.get("/images/g1.png"));
    }
}
