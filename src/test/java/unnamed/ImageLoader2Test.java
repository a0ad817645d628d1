/*
 * Checks ImageLoader2 against images in the images folder beside the playlist AppDriver serves. A
 * loaded image is reused from memory, and a view bound to a second URL keeps the later image. A
 * failed or cut-short download shows the splash drawable, and a new loader fetches a cut-short
 * file again. finishLoads shuts the loader's executor down and waits, then runs the main looper so
 * the results reach the views.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.jaltano.yevadu.AppDriver;
import com.jaltano.yevadu.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ImageLoader2Test {

    Activity activity;
    ImageLoader2 loader;
    String images;

    @Before
    public void start() throws Exception {
        AppDriver.serve();
        // Example: a playlist URL ending in /playlist.xml becomes the same address ending in
        // /images/.
        images = AppConstants.playlistUrl.replace("playlist.xml", "images/");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        loader = new ImageLoader2(activity);
    }

    /** Lets every queued load finish and shows what they hand to the UI thread. */
    private void finishLoads() throws InterruptedException {
        // After shutdown the executor accepts no new task, so each loader serves loads only up to
        // its first finishLoads.
        loader.executorService.shutdown();
        loader.executorService.awaitTermination(10, TimeUnit.SECONDS);
        // Results handed to the UI thread wait on the main looper until idle runs them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int shownWidth(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth();
    }

    @Test
    public void aLoadedImageIsShownAgainFromMemory() throws Exception {
        loader.displayImage(images + "g1.png", new ImageView(activity));
        finishLoads();
        ImageView again = new ImageView(activity);
        loader.displayImage(images + "g1.png", again);
        // No finishLoads before this check, so the 300-wide image must already be in place, coming
        // from memory rather than a new download.
        assertEquals(300, shownWidth(again));
    }

    @Test
    public void aReboundViewKeepsTheNewerImage() throws Exception {
        ImageView view = new ImageView(activity);
        loader.displayImage(images + "t1.png", view);
        loader.displayImage(images + "g2.png", view);
        finishLoads();
        // Both loads can finish, yet the view must end with g2, the URL bound last.
        assertEquals(300, shownWidth(view));
    }

    @Test
    public void aFailedLoadShowsTheSplashPlaceholder() throws Exception {
        ImageView view = new ImageView(activity);
        loader.displayImage(images + "missing.png", view);
        finishLoads();
        assertEquals(R.drawable.splash, shadowOf(view.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aDownloadCutShortIsNotShownAndIsFetchedAgainLater() throws Exception {
        // Asks AppDriver to cut short the download of this path.
        AppDriver.cutShort.add("/images/c1.png");
        ImageView view = new ImageView(activity);
        loader.displayImage(images + "c1.png", view);
        finishLoads();
        assertEquals(R.drawable.splash, shadowOf(view.getDrawable()).getCreatedFromResId());
        // A new loader is needed because the old executor is shut down; the full 100-wide image
        // now shows, so the short download was not kept.
        loader = new ImageLoader2(activity);
        view = new ImageView(activity);
        loader.displayImage(images + "c1.png", view);
        finishLoads();
        assertEquals(100, shownWidth(view));
    }
}
