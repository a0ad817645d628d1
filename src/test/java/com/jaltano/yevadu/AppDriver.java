/*
 * Test harness that stands in for the device and the network. serve starts a local HttpServer
 * once, serves files from stubs/server, counts requests and can cut an answer short. launch resets
 * the player's static state, runs SplashAct until it starts the player, and builds PlayerAct from
 * that intent. It then registers each song's media with the shadow player. waitFor drives the main
 * looper until a condition gives a value.
 */
package com.jaltano.yevadu;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

import unnamed.AppConstants;
import unnamed.SongItem;

/**
 * Plays the host's part, as a phone would: serves the stub playlist server's files and starts the
 * app at its launcher.
 */
public final class AppDriver {

    /** Requests the stub server has answered, by path. */
    static final Map<String, Integer> hits = new ConcurrentHashMap<>();
    /** Paths whose next answer breaks off halfway, as a dropped connection does. */
    public static final Set<String> cutShort = ConcurrentHashMap.newKeySet();
    /**
     * Kept so that tests can reach the splash and player controllers after launch.
     */
    static ActivityController<SplashAct> splash;
    static ActivityController<PlayerAct> player;
    /**
     * Null until the first serve; later calls reuse the running server.
     */
    private static String base;

    /** Serves stubs/server on a free loopback port (its playlist names that port) and points the app at it. */
    public static void serve() throws IOException {
        if (base == null) {
            // Port 0 lets the system choose a free loopback port.
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            server.createContext("/", exchange -> {
                String path = exchange.getRequestURI().getPath();
                // Counts every request by path; GalleryTest compares counts before and after.
                hits.merge(path, 1, Integer::sum);
                // The path is resolved against the working directory, under stubs/server.
                File file = new File("stubs/server" + path);
                // A missing file gives an empty body with a 404 status.
                byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
                if (path.endsWith(".xml")) {
                    // The fixed address named in the stub XML is replaced with base, so every link
                    // in the playlist reaches this server.
                    body = new String(body, UTF_8).replace("http://127.0.0.1:8080/", base).getBytes(UTF_8);
                }
                // The full length is declared even for a cut answer, so the client sees the stream
                // end early.
                exchange.sendResponseHeaders(file.isFile() ? 200 : 404, body.length);
                // remove is true only once per mark, so only the next answer is halved; for
                // example, 1000 bytes declared means 500 sent.
                exchange.getResponseBody().write(body, 0, cutShort.remove(path) ? body.length / 2 : body.length);
                exchange.close();
            });
            server.start();
        }
        // Set on every call, not only when the server starts.
        AppConstants.playlistUrl = base + "playlist.xml";
    }

    /**
     * Starts the app in a fresh state at SplashAct, follows it to the player screen and waits until
     * the playlist has loaded; each song's URL plays for the duration the playlist gives.
     */
    static PlayerAct launch(boolean splashDelay) {
        // Clears the static state so an earlier test's songs and player do not carry over; -1
        // means no song has been picked.
        PlayerAct.songs = null;
        PlayerAct.currentIndex = -1;
        PlayerAct.currentSongId = "";
        PlayerAct.mediaPlayer = null;
        PlayerAct.playing = PlayerAct.shuffleOn = PlayerAct.repeatOn = false;
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature("3082")};
        splash = Robolectric.buildActivity(SplashAct.class);
        // Set before setup, because the splash thread reads it when it runs.
        splash.get().delayEnabled = splashDelay;
        splash.setup();
        // The splash starts the player from its own thread, so this polls until the started intent
        // appears.
        Intent next = waitFor(() -> shadowOf(splash.get()).getNextStartedActivity());
        // The player is built from the splash's own intent.
        player = Robolectric.buildActivity(PlayerAct.class, next).setup();
        // The adapter stays null until the playlist has loaded, so waitFor keeps idling the
        // looper.
        waitFor(() -> player.get().songListView.getAdapter());
        for (SongItem song : PlayerAct.songs) {
            // For example, "04:31" gives (4 × 60 + 31) × 1000 = 271000 ms, the seek-bar maximum
            // that PlayerTest checks.
            String[] minutesAndSeconds = song.getDuration().split(":");
            int millis = (Integer.parseInt(minutesAndSeconds[0]) * 60 + Integer.parseInt(minutesAndSeconds[1])) * 1000;
            // Preparation delay 0, so the prepared callback fires on the next idle. Without an
            // entry, the shadow player has no media info for that URL.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.getUrl()), new ShadowMediaPlayer.MediaInfo(millis, 0));
        }
        return player.get();
    }

    /** Taps a tab of the screen's tab bar; gives the intent of the screen it starts, if any. */
    static Intent tab(BaseAct screen, int index) {
        ((ViewGroup) screen.findViewById(R.id.tabBar)).getChildAt(index).performClick();
        // Null when the tap switched tabs in place and started nothing.
        return shadowOf(screen).getNextStartedActivity();
    }

    /** Waits until the view shows a downloaded image rather than one of the app's drawables, and gives it. */
    static Bitmap downloaded(ImageView view) {
        // A drawable not built from a resource reports -1, which sets the downloaded bitmap apart
        // from the placeholder.
        return waitFor(() -> shadowOf(view.getDrawable()).getCreatedFromResId() == -1
                ? ((BitmapDrawable) view.getDrawable()).getBitmap() : null);
    }

    /** Runs the main looper's work until the supplier gives a value, for at most ten seconds. */
    static <T> T waitFor(Supplier<T> value) {
        // 200 rounds of 50 ms sleep each, about ten seconds in all.
        for (int i = 0; i < 200; i++) {
            // Runs the work that background threads posted to the main thread.
            shadowOf(Looper.getMainLooper()).idle();
            T result = value.get();
            if (result != null) {
                return result;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interruption fails the test instead of being ignored.
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }
}
