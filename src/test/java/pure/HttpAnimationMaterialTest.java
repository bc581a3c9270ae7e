/*
 * Groups Robolectric tests of pieces that need Android classes: a per-host call scheduler, an
 * OkHttp client against a local server, Lottie task delivery, a shape parser, path and property
 * helpers, material widgets and listeners, an indicator drawer and a level-filtered logger. Each
 * test builds its own objects. The shared log list gathers output from the Lottie, transition and
 * logger tests.
 */
package pure;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.*;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.WindowInsets;
import android.widget.EditText;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.humphleo.pure.browser2.R;
import com.sun.net.httpserver.HttpServer;

import java.io.StringReader;
import java.net.InetSocketAddress;
import java.util.*;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;

/** The HTTP, animation, material and view fragments that need the Android runtime. */
@RunWith(RobolectricTestRunner.class)
public class HttpAnimationMaterialTest {
    final List<String> log = new ArrayList<>();

    @Test
    public void callSchedulerRunsFivePerHostAndPromotesWhenOneFinishes() throws Exception {
        CallScheduler scheduler = new CallScheduler();
        CountDownLatch first = new CountDownLatch(1), rest = new CountDownLatch(1), idle = new CountDownLatch(1);
        scheduler.idleCallback = idle::countDown;
        // Six calls go to a.test and the last one to b.test. Only the first a.test call waits on
        // its own latch, so releasing it frees one slot for the queued a.test call, while the rest
        // wait on a shared latch.
        for (int i = 0; i < 7; i++) {
            CountDownLatch gate = i == 0 ? first : rest;
            scheduler.enqueue(new Call(scheduler, i == 6 ? "http://b.test/" : "http://a.test/" + i).new AsyncCall(() -> {
                try {
                    gate.await();
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }));
        }
        // Holds the scheduler's monitor while reading its queues, as isEmpty does.
        synchronized (scheduler) {
            assertEquals(6, scheduler.runningAsyncCalls.size()); // five for a.test, and b.test overtakes
            assertEquals(1, scheduler.readyAsyncCalls.size());
            assertEquals("a.test", scheduler.readyAsyncCalls.peek().host());
        }
        first.countDown();
        // After the first call ends, the queued call moves to running. The idle callback must not
        // fire while five calls still wait, and it fires once all of them finish.
        for (int i = 0; i < 500 && !isEmpty(scheduler); i++) Thread.sleep(10);
        assertTrue(isEmpty(scheduler));
        assertEquals(1, idle.getCount());
        rest.countDown();
        assertTrue(idle.await(5, TimeUnit.SECONDS));
        assertEquals(0, scheduler.runningCallsCount());
    }

    static boolean isEmpty(CallScheduler scheduler) {
        synchronized (scheduler) {
            return scheduler.readyAsyncCalls.isEmpty();
        }
    }

    @Test
    public void httpClientFollowsRedirectsToTheLocalServer() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The port can be read before start because create already binds the socket.
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            byte[] body = "ok".getBytes();
            if (path.equals("/b")) {
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
            } else {
                // /a redirects to /b, which answers ok. Any other path redirects to https on port
                // 1, and that 302 comes back to the caller unfollowed.
                exchange.getResponseHeaders().add("Location", path.equals("/a") ? "/b" : "https://127.0.0.1:1/b");
                exchange.sendResponseHeaders(302, -1);
            }
            exchange.close();
        });
        server.start();
        try {
            ModelHolder app = (ModelHolder) RuntimeEnvironment.getApplication();
            OkHttpClient client = HttpClientFactory.createClient(app, new RequestOptions(base + "/a"));
            // A client built from request options gets a 20 s connect timeout.
            // createClientWithTimeouts uses the values it is given, and an upper-case scheme in
            // its URL still builds a client.
            assertEquals(20000, client.connectTimeoutMillis());
            Response response = client.newCall(new Request.Builder().url(base + "/a").build()).execute();
            assertEquals(200, response.code());
            assertEquals("ok", response.body().string());
            Request tls = new Request.Builder().url(base + "/tls").build();
            assertEquals(302, client.newCall(tls).execute().code()); // no switch to https
            OkHttpClient exact = HttpClientFactory.createClientWithTimeouts(app, 1500, 2500, "HTTPS://127.0.0.1/");
            assertEquals(1500, exact.connectTimeoutMillis());
            assertEquals(2500, exact.readTimeoutMillis());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void lottieTaskFailureReachesTheListenerOnTheMainLooper() throws Exception {
        CountDownLatch go = new CountDownLatch(1);
        // The loader waits on go so the listener is added before the failure happens. The failure
        // is posted to the main looper, so it shows up only after idling, wrapped with the thrown
        // exception as its cause.
        LottieTask<String> task = new LottieTask<>(() -> {
            go.await();
            throw new IllegalStateException("bad file");
        });
        List<Throwable> errors = new ArrayList<>();
        task.addFailureListener(errors::add);
        go.countDown();
        for (int i = 0; i < 500 && task.result == null; i++) Thread.sleep(10);
        assertTrue(errors.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, errors.size());
        assertEquals("bad file", errors.get(0).getCause().getMessage());

        // With true as the second argument the result exists at once, so a success listener added
        // afterwards is called right away. A second setResult throws.
        LottieTask<String> done = new LottieTask<>(() -> new LottieResult<>("comp"), true);
        done.addSuccessListener(log::add);
        assertEquals(Collections.singletonList("comp"), log);
        try {
            done.setResult(new LottieResult<>("again"));
            fail("a result is set once");
        } catch (IllegalStateException expected) {
        }
    }

    @Test
    public void shapeDataParserReadsAnEllipse() {
        // The JSON has an unknown key with nested values, a fixed position, a keyframed size whose
        // last entry has only a time, and hd as 1. Without a d key the argument 3 leaves the shape
        // reversed; d of 1 below makes it not reversed.
        JsonTokenReader reader = new JsonTokenReader(new StringReader("{\"nm\":\"dot\",\"x\":[1,{}],\"p\":{\"k\":[10,20,0]},"
                + "\"s\":{\"k\":[{\"t\":0,\"s\":[0,0]},{\"t\":10,\"s\":[100,50]},{\"t\":20}]},\"hd\":1}"));
        reader.beginObject();
        EllipseShape shape = ShapeDataParser.parse(reader, new Animation(0, 20), 3);
        assertEquals("dot", shape.name);
        assertTrue(shape.hidden && shape.reversed);
        List<Keyframe<PointF>> size = shape.size.keyframes; // the closing frame-only keyframe is dropped
        assertEquals(2, size.size());
        assertEquals(new PointF(100, 50), size.get(0).endValue); // ends at the next one's start
        assertEquals(10, size.get(0).endFrame, 0);
        assertEquals(new PointF(100, 50), size.get(1).endValue);
        assertEquals(20, size.get(1).endFrame, 0);
        // Halfway from (0,0) to (100,50) the linear value is (50,25).
        assertEquals(new PointF(50, 25), shape.size.createAnimation().getValue(size.get(0), 0.5f));
        assertEquals(new PointF(10, 20), ((PointValue) shape.position).keyframes.get(0).startValue);

        JsonTokenReader direction = new JsonTokenReader(new StringReader("{\"d\":1}"));
        direction.beginObject();
        assertFalse(ShapeDataParser.parse(direction, new Animation(0, 1), 3).reversed);
    }

    @Test
    public void pathsAndPointsArePlaced() {
        // The holder has one corner slot and one edge slot. putCorner stores the square moved by
        // (5,7), and putEdge stores it unmoved.
        PathHolder holder = new PathHolder(1, 1);
        Path square = new Path();
        square.addRect(0, 0, 10, 10, Path.Direction.CW);
        Matrix move = new Matrix();
        move.setTranslate(5, 7);
        new MatrixSlotWriter(holder).putCorner(new PathElement(square), move, 0);
        new MatrixSlotWriter(holder).putEdge(new PathElement(square), new Matrix(), 0);
        RectF bounds = new RectF();
        holder.corners[0].computeBounds(bounds, true);
        assertEquals(new RectF(5, 7, 15, 17), bounds);
        holder.edges[0].computeBounds(bounds, true);
        assertEquals(new RectF(0, 0, 10, 10), bounds);

        View view = new View(RuntimeEnvironment.getApplication());
        view.layout(0, 0, 30, 40);
        PointFProperty property = new PointFProperty(PointF.class, "position");
        // 10.4 and 20.6 round to a left of 10 and a top of 21. The view keeps its 30 by 40 size,
        // so right is 40 and bottom 61, and get gives null.
        property.set(new BoundsTransition.ViewBounds(view), new PointF(10.4f, 20.6f));
        assertEquals(new Rect(10, 21, 40, 61), new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom()));
        assertNull(property.get(new BoundsTransition.ViewBounds(view)));
    }

    @Test
    public void materialCheckBoxTintsItsFourStatesOnAttach() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The tint is applied on attach: none before setContentView, four state colors after.
        // Turning theme colors off clears it, and an explicit buttonTint takes its place.
        MaterialCheckBox box = new MaterialCheckBox(activity, null);
        assertNull(box.getButtonTintList());
        activity.setContentView(box);
        ColorStateList tint = box.getButtonTintList();
        int enabled = android.R.attr.state_enabled, checked = android.R.attr.state_checked;
        int on = tint.getColorForState(new int[]{enabled, checked}, 0);
        assertEquals(0xFF, Color.alpha(on));
        assertNotEquals(0xFF757575, on);
        assertEquals(0xFF757575, tint.getColorForState(new int[]{enabled}, 0)); // onSurface at 54%
        assertEquals(0xFF9E9E9E, tint.getColorForState(new int[]{checked}, 0)); // 38% when disabled
        box.setUseMaterialThemeColors(false);
        assertNull(box.getButtonTintList());

        MaterialCheckBox green = new MaterialCheckBox(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.buttonTint, "#FF00FF00").build());
        activity.setContentView(green);
        assertEquals(0xFF00FF00, green.getButtonTintList().getDefaultColor());
    }

    @Test
    public void materialListenersActOnTheirViews() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BottomSheetBehavior sheet = new BottomSheetBehavior();
        // applyState returns true and puts the given state, 5, on the sheet.
        assertTrue(new BottomSheetStateListener(sheet, 5).applyState(null, new BottomSheetCallback.Event()));
        assertEquals(5, sheet.state);

        BottomAppBar bar = new BottomAppBar(activity);
        View content = new View(activity);
        // The 48 px bottom system inset plus the 16 px starting bottom padding gives the content
        // 64 px. The bar records 48 as its inset, and the same insets object is returned.
        SystemInsets insets = new SystemInsets(new WindowInsets.Builder()
                .setSystemWindowInsets(Insets.of(0, 0, 0, 48)).build());
        assertSame(insets, new BottomAppBarInsetsListener(bar)
                .onApplyWindowInsets(content, insets, new InsetsUtils.PaddingState(0, 0, 0, 16)));
        assertEquals(64, content.getPaddingBottom());
        assertEquals(48, bar.bottomInset);

        shadowOf(content).clearWasInvalidated();
        // Works with a null animator and invalidates the view it was given.
        new FabInvalidateListener(null, content).onAnimationUpdate(null);
        assertTrue(shadowOf(content).wasInvalidated());

        TextInputLayout layout = new TextInputLayout(activity);
        EditText edit = new EditText(activity);
        layout.addView(edit);
        layout.measure(0, 0);
        layout.layout(0, 0, 100, 100);
        assertFalse(edit.isLayoutRequested());
        // After measure and layout the edit text has no pending request, and running the requester
        // leaves one on it.
        new LayoutRequester(layout).run();
        assertTrue(edit.isLayoutRequested());
    }

    @Test
    public void transitionEndListenerSetsVisibilityUnlessCancelled() {
        BottomSheetBehavior2 host = new BottomSheetBehavior2(new BottomSheetBehavior2.TargetView(RuntimeEnvironment.getApplication()));
        android.animation.ValueAnimator animator = android.animation.ValueAnimator.ofFloat(0, 1);
        // Start marks the host as animating with state 1 and keeps the animator. End with hide set
        // makes the target GONE, records GONE as the user-set visibility, clears both fields and
        // runs the callback.
        TransitionEndListener hide = new TransitionEndListener(host, true, () -> log.add("hidden"));
        hide.onAnimationStart(animator);
        assertEquals(1, host.animState);
        assertSame(animator, host.currentAnimator);
        hide.onAnimationEnd(animator);
        assertEquals(View.GONE, host.targetView.getVisibility());
        assertEquals(View.GONE, host.targetView.userSetVisibility);
        assertEquals(0, host.animState);
        assertNull(host.currentAnimator);

        TransitionEndListener cancelled = new TransitionEndListener(host, false, () -> log.add("never"));
        cancelled.onAnimationStart(animator);
        // After a cancel, end leaves visibility alone and skips the callback but still resets the
        // state to 0.
        cancelled.onAnimationCancel(animator);
        cancelled.onAnimationEnd(animator);
        assertEquals(View.VISIBLE, host.targetView.getVisibility());
        assertEquals(0, host.animState);
        assertEquals(Collections.singletonList("hidden"), log);
    }

    @Test
    public void circleIndicatorIsDrawnOverTheLocatedView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View view = new View(activity);
        android.widget.FrameLayout frame = new android.widget.FrameLayout(activity);
        frame.setPadding(10, 20, 0, 0);
        frame.addView(view, 25, 25);
        activity.setContentView(frame);
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        assertTrue(at[0] >= 10 && at[1] >= 20);
        float[] circle = new float[3];
        // A Canvas stub records the circle: its center is 12 px from the view's window location on
        // each axis, with a radius of 12, for the 25 px view.
        new CircleIndicatorDrawer().drawIndicator(new Canvas() {
            @Override
            public void drawCircle(float cx, float cy, float radius, Paint paint) {
                circle[0] = cx;
                circle[1] = cy;
                circle[2] = radius;
            }
        }, new Paint(), new ViewLocator(view), 0);
        assertArrayEquals(new float[]{at[0] + 12, at[1] + 12, 12}, circle, 0);
    }

    @Test
    public void logger3KeepsLevelsAtOrAboveItsSetting() {
        // Level 2 drops debug and info. With exception formatting off, the warn call logs "Save -
        // disk full" and then "Save", and the error call with a null exception still logs "Load"
        // twice.
        Logger3.logLevel = 2;
        Logger3.formatExceptions = false;
        try {
            Logger3.debug("L3", "d");
            Logger3.info("L3", "i");
            Logger3.warn("L3", "Save", new Exception("disk full"));
            Logger3.error("L3", "Load", null);
        } finally {
            // The settings are static, so the defaults are put back even if a call throws.
            Logger3.logLevel = 0;
            Logger3.formatExceptions = true;
        }
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("L3")) log.add(item.type + " " + item.msg);
        assertEquals(Arrays.asList(Log.WARN + " Save - disk full", Log.WARN + " Save", Log.ERROR + " Load",
                Log.ERROR + " Load"), log);
    }
}
