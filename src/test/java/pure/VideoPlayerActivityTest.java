/*
 * Runs VideoPlayerActivity on a tiny local file that begins like an MP4. Playback must become
 * ready, and after stop and start it must resume at the saved position and keep playing. A new
 * intent must switch the source. Back must stay while playing, and while the player is idle it
 * must finish and start the home activity. The tests also pin which media source createMediaSource
 * picks for each URL form, and that message R.id.k8 reopens the last download played.
 */
package pure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.humphleo.pure.browser2.R;

import net.nc.view.VideoPlayerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerActivityTest {
    MainController app;
    Uri clip;

    @Before
    public void setUp() throws Exception {
        app = (MainController) RuntimeEnvironment.getApplication();
        File file = new File(app.getFilesDir(), "clip.mp4");
        Files.write(file.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        clip = Uri.fromFile(file);
    }

    static Intent view(Uri uri) {
        return new Intent(Intent.ACTION_VIEW).setDataAndType(uri, "video/mp4");
    }

    /** Starts the player on the intent and lets its load end. */
    static ActivityController<VideoPlayerActivity> play(Intent intent) throws InterruptedException {
        ActivityController<VideoPlayerActivity> c = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup();
        VideoPlayer player = c.get().videoPlayer.player;
        // Polls while the player is buffering, for up to about five seconds, running the main
        // looper so the load result is delivered.
        for (int i = 0; i < 500 && player.getPlaybackState() == VideoPlayer.STATE_BUFFERING; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return c;
    }

    @Test
    public void playsFileAndResumesAtSavedPosition() throws Exception {
        ActivityController<VideoPlayerActivity> c = play(view(clip));
        VideoPlayerView view = c.get().videoPlayer;
        assertTrue(view.player.mediaSource instanceof ExtractorMediaSource);
        assertEquals(clip, view.player.mediaSource.uri);
        assertEquals(VideoPlayer.STATE_READY, view.player.getPlaybackState());
        assertTrue(view.isPlayingOrBuffering());
        assertEquals(View.GONE, view.bufferingView.getVisibility());

        // Seeks to 5000 ms in window 0.
        view.player.seekTo(0, 5000);
        // Stopping releases the player, and start builds a new one that begins at the saved 5000
        // ms and plays when ready.
        c.pause().stop();
        assertNull(view.player);
        c.start();
        assertEquals(5000, view.player.getCurrentPosition());
        assertTrue(view.player.getPlayWhenReady());

        Uri other = Uri.fromFile(new File(app.getFilesDir(), "other.mp4"));
        // The view gives the new player through the same field, so view.player shows the replaced
        // source.
        c.resume().newIntent(view(other));
        assertEquals(other, view.player.mediaSource.uri);
    }

    @Test
    public void backWhilePlayingStaysAndWhileIdleFinishes() throws Exception {
        VideoPlayerActivity playing = play(view(clip)).get();
        // Back while a clip is playing keeps the activity open.
        playing.onBackPressed();
        assertFalse(playing.isFinishing());

        // a file that cannot be read leaves the player idle
        VideoPlayerActivity idle = play(view(Uri.fromFile(new File(app.getFilesDir(), "none.mp4")))).get();
        assertEquals(VideoPlayer.STATE_IDLE, idle.videoPlayer.player.getPlaybackState());
        idle.onBackPressed();
        assertTrue(idle.isFinishing());
        // Finishing from idle also starts the home activity that ActivityRegistry names.
        assertEquals(ActivityRegistry.homeActivity().getName(),
                shadowOf(idle).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sourceFollowsContentType() {
        VideoPlayerView view = new VideoPlayerView(app);
        // The choice is made from the URL's path: .mpd gives DASH, and .ism or .isml gives Smooth
        // Streaming.
        assertTrue(view.createMediaSource(Uri.parse("http://127.0.0.1/a.mpd"), null) instanceof DashMediaSource);
        assertTrue(view.createMediaSource(Uri.parse("http://127.0.0.1/a.ism"), null) instanceof SsMediaSource);
        assertTrue(view.createMediaSource(Uri.parse("http://127.0.0.1/a.isml"), null) instanceof SsMediaSource);
        // A /Manifest segment after .ism or .isml, with or without parameters in brackets, is
        // still Smooth Streaming.
        assertTrue(view.createMediaSource(Uri.parse("http://127.0.0.1/ss/harbour.ism/Manifest"), null) instanceof SsMediaSource);
        assertTrue(view.createMediaSource(Uri.parse("http://127.0.0.1/a.isml/Manifest"), null) instanceof SsMediaSource);
        assertTrue(view.createMediaSource(Uri.parse("http://127.0.0.1/a.ism/Manifest(format=mpd-time-csf)"), null)
                instanceof SsMediaSource);
        // Any other segment after .ism falls back to the extractor source.
        assertTrue(view.createMediaSource(Uri.parse("http://127.0.0.1/a.ism/other"), null) instanceof ExtractorMediaSource);
        // Extensions match without regard to case, so .M3U8 gives HLS.
        assertTrue(view.createMediaSource(Uri.parse("http://127.0.0.1/A.M3U8"), null) instanceof HlsMediaSource);
        // The query is ignored: the path ends in .mp4, so the extractor source is used.
        assertTrue(view.createMediaSource(Uri.parse("http://127.0.0.1/a.mp4?f=.m3u8"), null)
                instanceof ExtractorMediaSource);
    }

    @Test
    public void k8OpensTheLastDownloadPlayed() throws Exception {
        DownloadItem item = new DownloadItem();
        item.url = "http://127.0.0.1/clip.mp4";
        item.path = clip.getPath();
        // add gives the item the id that the intent is checked against below.
        app.getDownloadStore().add(item);
        // Playing the clip and then tearing the screen down fully is what lets R.id.k8 find this
        // item afterwards.
        play(view(clip)).pause().stop().destroy();

        app.sendMessage(R.id.k8);
        Intent next = shadowOf(app).getNextStartedActivity();
        // The started intent carries the item's id as video_id; -1 would mean the extra is
        // missing.
        assertEquals(item.id, next.getLongExtra("video_id", -1));
        VideoPlayerActivity again = play(next).get();
        assertEquals(clip, again.videoPlayer.player.mediaSource.uri);
    }
}
