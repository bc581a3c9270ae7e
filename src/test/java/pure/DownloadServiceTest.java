/*
 * Runs downloads end to end. A JDK HttpServer on a free local port serves a video, HLS playlists
 * and segments, MainController turns each user action into a service intent, and deliver hands
 * those intents to a DownloadService built by Robolectric. Each test calls start first so the app
 * has restored its stored downloads before the service exists, then polls the store with the main
 * looper idling until an item reaches the wanted state. The gate latch holds the slow video
 * partway through its body, and tearDown opens it before stopping the server.
 */
package pure;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.CyclicBarrier;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Downloads requested through MainController's intents, served by a local server. */
@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {
    /**
     * A seeded Random gives the same bodies on every run, so written files can be compared byte
     * for byte: 100,000 bytes of video and segments of 3000 and 2000 bytes.
     */
    static final byte[] VIDEO = bytes(100_000, 1), SEG_A = bytes(3000, 2), SEG_B = bytes(2000, 3);
    final CountDownLatch gate = new CountDownLatch(1);
    HttpServer server;
    String base;
    MainController app;
    DownloadService service;

    static byte[] bytes(int n, int seed) {
        byte[] b = new byte[n];
        new Random(seed).nextBytes(b);
        return b;
    }

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port, and the cached pool lets the slow response
        // block on the gate without holding up other requests.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", ex -> {
            String path = ex.getRequestURI().getPath();
            // Any .mp4 except /gone.mp4 gets the video. The master's relative hls/hi.m3u8 resolves
            // to /hls/hi.m3u8, whose segments resolve to /hls/a.ts and /hls/b.ts. Every other
            // path, lo.m3u8 included, gets a 404, so only the higher-bandwidth variant can finish.
            byte[] body = path.endsWith(".mp4") && !path.equals("/gone.mp4") ? VIDEO
                    : path.equals("/master.m3u8") ? ("#EXTM3U\n#EXT-X-STREAM-INF:BANDWIDTH=100\nlo.m3u8\n"
                    + "#EXT-X-STREAM-INF:BANDWIDTH=900\nhls/hi.m3u8\n").getBytes()
                    : path.equals("/hls/hi.m3u8") ? "#EXTM3U\n#EXTINF:1,\na.ts\n#EXTINF:1,\nb.ts\n#EXT-X-ENDLIST\n".getBytes()
                    : path.equals("/enc.m3u8") ? "#EXTM3U\n#EXT-X-KEY:METHOD=AES-128,URI=\"k\"\nhls/a.ts\n".getBytes()
                    : path.equals("/hls/a.ts") ? SEG_A : path.equals("/hls/b.ts") ? SEG_B : null;
            if (body == null) {
                ex.sendResponseHeaders(404, -1);
                ex.close();
                return;
            }
            String range = ex.getRequestHeaders().getFirst("Range");
            // Keeps only the digits of the header, so "bytes=1000-" gives a start of 1000,
            // answered with 206 and the remaining length.
            int from = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D", ""));
            ex.sendResponseHeaders(from > 0 ? 206 : 200, body.length - from);
            try (OutputStream out = ex.getResponseBody()) {
                // A fresh request for /slow.mp4 sends 1000 bytes, flushes them so the client sees
                // progress, then waits up to 10 seconds on the gate before sending the rest. Write
                // errors after the client leaves are swallowed.
                if (path.equals("/slow.mp4") && from == 0) {
                    out.write(body, 0, 1000);
                    out.flush();
                    gate.await(10, TimeUnit.SECONDS);
                    from = 1000;
                }
                out.write(body, from, body.length - from);
            } catch (Exception ignored) {
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        app = (MainController) RuntimeEnvironment.getApplication();
    }

    /** Lets the app's start finish (it restores the stored downloads) and makes the service. */
    void start() throws InterruptedException {
        waitFor(app::isReady);
        service = Robolectric.buildService(DownloadService.class).create().get();
    }

    @After
    public void tearDown() {
        gate.countDown();
        server.stop(0);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The page reports the video, the user asks for it: MainController's intent reaches the service. */
    DownloadItem request(String path) {
        DownloadTask task = app.getTaskFactory().createTask(base + "/page");
        task.parse(("{\"videos\":[{\"url\":\"" + base + path + "\",\"title\":\"clip\"}]}").getBytes());
        app.requestDownload(task.sources.get(0), new BusinessInfo(task.url));
        deliver();
        return app.getDownloadStore().findByUrl(base + path);
    }

    void deliver() {
        // Robolectric records startService calls instead of running them, so this drains them in
        // order into onStartCommand.
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) service.onStartCommand(i, 0, 0);
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 1000 polls of 10 ms, about ten seconds. On timeout it returns quietly and leaves
        // the caller's assertion to fail.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
    }

    /** Until the store lists the item under the state (its status is set just before). */
    void await(DownloadItem item, AdState state) throws InterruptedException {
        waitFor(() -> app.getDownloadStore().items(state.code).contains(item));
        assertEquals(state, item.getState());
    }

    @Test
    public void downloadsFileAndPlaylistIntoDownloadFolder() throws Exception {
        start();
        DownloadItem file = request("/v.mp4");
        DownloadItem stream = request("/master.m3u8");
        await(file, AdState.FINISHED);
        await(stream, AdState.FINISHED);
        // The file lands in video/download under the storage root, and both items count as
        // finished both in memory and in the database.
        assertEquals(app.getStorageRoot() + "/video/download", new File(file.path).getParent());
        assertArrayEquals(VIDEO, Files.readAllBytes(new File(file.path).toPath()));
        byte[] joined = new byte[SEG_A.length + SEG_B.length];
        System.arraycopy(SEG_A, 0, joined, 0, SEG_A.length);
        System.arraycopy(SEG_B, 0, joined, SEG_A.length, SEG_B.length);
        assertArrayEquals(joined, Files.readAllBytes(new File(stream.path).toPath()));
        assertEquals(2, app.getDownloadStore().count(AdState.FINISHED.code));
        assertEquals(2, new VideoDownloadDb(app).getDownloadsByStatus().get(AdState.FINISHED.code).size());

        // Deleting also goes through an intent. It removes the file, the store entry and its row,
        // leaving only the stream's row.
        app.deleteDownload(file);
        deliver();
        assertFalse(new File(file.path).exists());
        assertNull(app.getDownloadStore().getItem(file.id));
        assertEquals(1, new VideoDownloadDb(app).getAll().size());
    }

    @Test
    public void missingUrlAndEncryptedStreamFailAndCancelRemoves() throws Exception {
        start();
        DownloadItem item = request("/gone.mp4");
        DownloadItem encrypted = request("/enc.m3u8");
        await(item, AdState.FAILED);
        await(encrypted, AdState.FAILED);
        // A 404 is recorded as an HTTP failure, and the AES-128 key tag as a format failure.
        assertEquals(DownloadInfo.HTTP, item.business.status);
        assertEquals(DownloadInfo.FORMAT, encrypted.business.status);
        assertEquals(2, app.getDownloadStore().count(AdState.FAILED.code));
        app.cancelDownload(item);
        deliver();
        assertEquals(1, app.getDownloadStore().count(AdState.FAILED.code));
        assertEquals(1, new VideoDownloadDb(app).getAll().size());
    }

    @Test
    public void pauseThenRetryFinishesTheFile() throws Exception {
        start();
        DownloadItem item = request("/slow.mp4");
        // Pauses once the first 1000 bytes are counted, while the server still holds the rest
        // behind the gate. Opening the gate then lets the response end, and an idle executor shows
        // the job has stopped before the partial file is measured.
        waitFor(() -> item.doneBytes > 0);
        app.pauseDownload(item);
        deliver();
        gate.countDown();
        waitFor(() -> ((ThreadPoolExecutor) service.executor).getActiveCount() == 0);
        assertEquals(AdState.PAUSED, item.getState());
        assertTrue(new File(item.path).length() < VIDEO.length);

        // Retry must produce the whole video. A Range start is answered with 206 and the
        // remainder, and a request from zero passes the already-open gate at once.
        app.retryDownload(item);
        deliver();
        await(item, AdState.FINISHED);
        assertArrayEquals(VIDEO, Files.readAllBytes(new File(item.path).toPath()));
    }

    @Test
    public void downloadLeftRunningGoesOnAtStart() throws Exception {
        // A row marked as downloading is written before start, so the restore at start must queue
        // it again and deliver must bring it to the service.
        DownloadItem stored = new DownloadItem();
        stored.url = base + "/v.mp4";
        stored.path = app.getStorageRoot() + "/video/download/1_v.mp4";
        stored.status = AdState.DOWNLOADING.code;
        new VideoDownloadDb(app).insert(stored);
        start();
        deliver();
        DownloadItem item = app.getDownloadStore().getItem(stored.id);
        await(item, AdState.FINISHED);
        assertArrayEquals(VIDEO, Files.readAllBytes(new File(stored.path).toPath()));
    }

    @Test
    public void twoDownloadsMakeOneNewFolderAtOnce() throws Exception {
        File root = Files.createTempDirectory("parent").toFile();
        CyclicBarrier barrier = new CyclicBarrier(2);
        // In each of 2000 rounds, two threads meet at a barrier and create the same fresh nested
        // parent folder at once. A failure in either thread is kept and reported with its round.
        for (int round = 0; round < 2000; round++) {
            File file = new File(root, round + "/video/download/v.mp4");
            Throwable[] failed = new Throwable[2];
            Thread[] threads = new Thread[2];
            for (int i = 0; i < 2; i++) {
                int n = i;
                threads[i] = new Thread(() -> {
                    try {
                        barrier.await(5, TimeUnit.SECONDS);
                        DownloadJob.ensureParent(file);
                    } catch (Throwable e) {
                        failed[n] = e;
                    }
                });
                threads[i].start();
            }
            for (Thread t : threads) t.join(5000);
            assertNull("round " + round, failed[0]);
            assertNull("round " + round, failed[1]);
        }
    }
}
