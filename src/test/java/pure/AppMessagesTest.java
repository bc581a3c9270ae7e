/*
 * Drives MainController's handling of its own messages under Robolectric. Each test waits for the
 * controller held by ModelHolder to finish starting, sends a message id through sendMessage, and
 * checks what it should cause: the next started Intent, a flag on an ad slot, a call on a replaced
 * media sink, or an HTTP request to a local server. All tests share that one controller and the
 * app's SharedPreferences. The main looper is idled by hand, because queued work only runs when it
 * is idled.
 */
package pure;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

import com.humphleo.pure.browser2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** MainController.handleMessage / handleMediaMessage: the app's own messages. */
@RunWith(RobolectricTestRunner.class)
public class AppMessagesTest {
    /** A live screen that records the app messages reaching it. */
    public static class Probe extends BaseActivity<MainController> {
        /**
         * Message ids in the order they arrive; duplicates are kept, so tests only check whether
         * an id is present.
         */
        final List<Integer> seen = new ArrayList<>();

        /**
         * Records msg.what instead of acting on it, so a test can see which app messages were sent
         * on to open screens.
         */
        @Override
        public void handleMessage(Message msg) {
            seen.add(msg.what);
        }
    }

    /**
     * Returns the shared controller once isReady() holds, sleeping 5 ms and idling the main looper
     * between checks, since start work posted there only runs when idled; there is no time limit,
     * so a start that never becomes ready hangs the test.
     */
    static MainController started() throws InterruptedException {
        MainController app = (MainController) ModelHolder.getInstance();
        while (!app.isReady()) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return app;
    }

    @Test
    public void policyMessageOpensWebPageWithPolicyUrl() throws Exception {
        MainController app = started();
        // R.id.k4 carries no payload; the controller answers by starting WebPageActivity, and
        // building that activity from the same Intent shows which URL it loads.
        app.sendMessage(R.id.k4);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(WebPageActivity.class.getName(), intent.getComponent().getClassName());
        WebPageActivity page = Robolectric.buildActivity(WebPageActivity.class, intent).setup().get();
        assertEquals("https://policy.example/home", shadowOf(page.webView).getLastLoadedUrl());
    }

    @Test
    public void rouletteProgressAsksForInterstitialFromEightyPercent() throws Exception {
        MainController app = started();
        Probe probe = Robolectric.buildActivity(Probe.class).setup().get();
        AdSlot roulette = app.getInstallTracker().getRouletteSlot();
        // arg1 is the progress percentage and obj the placement key; 79 stays below the threshold,
        // so the roulette slot is not marked pending and R.id.kk is not sent on to the live Probe.
        app.sendMessage(Message.obtain(null, R.id.jr, 79, 0, Placement.ROULETTE_BOX.getKey()));
        assertFalse(roulette.pending);
        assertFalse(probe.seen.contains(R.id.kk));
        // 85 crosses the threshold: only the roulette slot becomes pending, the movie slot is left
        // alone, R.id.kk reaches open screens and the placement turns active.
        app.sendMessage(Message.obtain(null, R.id.jr, 85, 0, Placement.ROULETTE_BOX.getKey()));
        assertTrue(roulette.pending);
        assertFalse(app.getInstallTracker().getMovieSlot().pending);
        assertTrue(probe.seen.contains(R.id.kk));
        assertTrue(Placement.ROULETTE_BOX.isActive());
    }

    @Test
    public void popupOpensAtMostEvery36Seconds() throws Exception {
        MainController app = started();
        // The popup path is tested with a non-empty current tab, so that precondition is checked
        // first.
        assertFalse(app.isCurrentTabEmpty());
        app.sendMessage(R.id.jj);
        assertEquals(ActivityRegistry.popupActivity().getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Backdating the last action by 30 s leaves it under 36 s old, so no popup starts; a
        // further 7 s makes it 37 s old, past the 36 s gap, and the popup starts again.
        app.lastActionTime -= 30000;
        app.sendMessage(R.id.jj);
        assertNull(shadowOf(app).getNextStartedActivity());
        app.lastActionTime -= 7000;
        app.sendMessage(R.id.jj);
        assertEquals(ActivityRegistry.popupActivity().getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void foundMediaReachesTheMediaSink() throws Exception {
        MainController app = started();
        List<String> got = new ArrayList<>();
        // Replacing the sink on componentHolder turns each addMedia call into one string, so the
        // test sees both the fields passed and the order of the calls.
        app.componentHolder.mediaSink = new MediaSink() {
            @Override
            public synchronized void addMedia(String url, String title, String mimeType, long length) {
                got.add(title + " " + url + " " + mimeType + " " + length);
            }
        };
        // A MediaInfo built without a length reaches the sink with -1; after handling, the
        // controller writes R.id.ku into arg1 of this same Message, which the test reads back.
        Message msg = Message.obtain(null, R.id.pt, new MediaInfo("Clip", "https://v.example/a.mp4", "video/mp4"));
        app.sendMessage(msg);
        assertEquals(R.id.ku, msg.arg1);
        MediaInfo sized = new MediaInfo("Big", "https://v.example/b.mp4", "video/mp4");
        sized.length = 4096;
        // R.id.pp also forwards media and keeps the length set on it; an obj that is not a
        // MediaInfo, as in the next send, adds nothing to the sink.
        app.sendMessage(Message.obtain(null, R.id.pp, sized));
        app.sendMessage(Message.obtain(null, R.id.pt, "not media"));
        assertEquals(Arrays.asList("Clip https://v.example/a.mp4 video/mp4 -1",
                "Big https://v.example/b.mp4 video/mp4 4096"), got);
    }

    @Test
    public void splashOpensOnlyWhenSwitchedOnAndNotShownLately() throws Exception {
        MainController app = started();
        // With default preferences the splash switch is on and nothing has been shown yet, so
        // R.id.k1 starts the splash screen.
        app.sendMessage(R.id.k1);
        Intent splash = shadowOf(app).getNextStartedActivity();
        assertEquals(AdScreenActivity.Splash.class.getName(), splash.getComponent().getClassName());
        // Marking the placement shown blocks the next splash; clearing the placement_shown
        // preferences removes that mark, and the remote switch set to false then blocks the splash
        // on its own.
        Placement.SPLASH.markShown();
        app.sendMessage(R.id.k1);
        assertNull(shadowOf(app).getNextStartedActivity());
        app.getSharedPreferences("placement_shown", Context.MODE_PRIVATE).edit().clear().commit();
        app.getSharedPreferences("remote_switches", Context.MODE_PRIVATE).edit().putBoolean("splash", false).commit();
        app.sendMessage(R.id.k1);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void routeScreensAndLinksOpenWithTheirExtras() throws Exception {
        MainController app = started();
        // Message.obtain(handler, what, arg1, arg2): the 3 here is arg2, and it ends up as the
        // smart_charging_launch_flag extra.
        app.sendMessage(Message.obtain(null, R.id.k_, 0, 3));
        Intent charging = shadowOf(app).getNextStartedActivity();
        assertEquals(AdScreenActivity.Charging.class.getName(), charging.getComponent().getClassName());
        assertEquals(3, charging.getIntExtra("smart_charging_launch_flag", 0));
        // The obj string becomes the entrance_name extra of the started screen.
        app.sendMessage(Message.obtain(null, R.id.pr, "games"));
        assertEquals("games", shadowOf(app).getNextStartedActivity().getStringExtra("entrance_name"));
        app.sendMessage(R.id.lf);
        Intent tools = shadowOf(app).getNextStartedActivity();
        // The Tools screen is built from the started Intent to check the label it shows.
        TextView label = Robolectric.buildActivity(AdScreenActivity.Tools.class, tools).setup().get().label;
        assertEquals("tools", label.getText().toString());
        // An http(s) link opens in the home activity with the URL as Intent data; a market: link
        // is started with ACTION_VIEW instead.
        app.sendMessage(Message.obtain(null, R.id.lb, "https://site.example/v"));
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(ActivityRegistry.homeActivity().getName() + " https://site.example/v",
                web.getComponent().getClassName() + " " + web.getDataString());
        app.sendMessage(Message.obtain(null, R.id.lb, "market://details?id=x"));
        assertEquals(Intent.ACTION_VIEW, shadowOf(app).getNextStartedActivity().getAction());
    }

    @Test
    public void flushUploadsLogRecordsAndKeepsThemWhenRefused() throws Exception {
        // A one-element array, so the handler lambda, which can only capture effectively final
        // locals, sees the status the test changes later.
        int[] status = {500};
        BlockingQueue<String> bodies = new LinkedBlockingQueue<>();
        // Port 0 lets the system pick a free port, read back after start to build the URLs; each
        // request body, or the method for /list, is queued in bodies so the test can wait on it
        // with poll.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/log", ex -> {
            bodies.add(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            ex.sendResponseHeaders(status[0], -1);
            ex.close();
        });
        server.createContext("/list", ex -> {
            bodies.add(ex.getRequestMethod() + " list");
            ex.sendResponseHeaders(200, -1);
            ex.close();
        });
        server.start();
        try {
            // Before the app's start runs on the main looper: a record an earlier run left unsent,
            // and the list endpoint's address.
            Context context = ModelHolder.getInstance();
            File log = new File(context.getFilesDir(), "logger_module.log");
            Files.write(log.toPath(), "{\"action\":\"earlier run\"}\n".getBytes(StandardCharsets.UTF_8));
            String host = "http://127.0.0.1:" + server.getAddress().getPort();
            context.getSharedPreferences("server_config", 0).edit().putString("list", host + "/list").commit();
            MainController app = started();
            // Start fetches the stored list address with a GET, waited for here for up to 10 s;
            // the logger's default upload URL is https, so it is pointed at the local server only
            // afterwards.
            assertEquals("GET list", bodies.poll(10, TimeUnit.SECONDS));
            assertTrue(app.getLoggerModule().getConfig().uploadUrl.startsWith("https://"));
            app.getLoggerModule().getConfig().setUploadUrl(host + "/log");
            // R.id.k0 with obj "menu" logs a share record labelled menu; R.id.pu then uploads the
            // whole log file in one request.
            app.sendMessage(Message.obtain(null, R.id.k0, "menu"));
            app.sendMessage(R.id.pu);
            String body = bodies.poll(10, TimeUnit.SECONDS);
            assertTrue(body, body.contains("\"action\":\"share\"") && body.contains("\"label\":\"menu\""));
            // The body begins with the earlier run's line, so the file's records are sent in order
            // with the new one after them.
            assertTrue(body, body.startsWith("{\"action\":\"earlier run\"}\n"));
            // After a 500 reply the file must still hold its records; the 200 ms pause gives the
            // failed upload time to finish first.
            Thread.sleep(200);
            assertTrue(log.length() > 0);
            // With 204 the same body is sent again, so nothing was lost, and the file is then
            // emptied; the loop waits up to 100 × 20 ms = 2 s for that.
            status[0] = 204;
            app.sendMessage(R.id.pu);
            assertEquals(body, bodies.poll(10, TimeUnit.SECONDS));
            for (int i = 0; i < 100 && log.length() > 0; i++) Thread.sleep(20);
            assertEquals(0, log.length());
        } finally {
            // Stopped in finally, so a failed assertion does not leave the port bound.
            server.stop(0);
        }
    }
}
