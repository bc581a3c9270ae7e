// Stand-in for the player engine (not served; the real one renders). It keeps the player's state:
// play-when-ready, playback state (1 idle, 2 buffering, 3 ready, 4 ended), window and position,
// and tells its listeners of each change. Preparing opens the source once to check it can be
// read: ready if so, an error and idle if not.
package pure;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArrayList;

public final class VideoPlayer {
    public static final int STATE_IDLE = 1;
    public static final int STATE_BUFFERING = 2;
    public static final int STATE_READY = 3;

    /**
     * Told when the first frame of a prepared source is shown.
     */
    public interface VideoListener {
        void onRenderedFirstFrame();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final CopyOnWriteArrayList<PlayerEvents.Listener> listeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<VideoListener> videoListeners = new CopyOnWriteArrayList<>();
    public MediaSource mediaSource;
    private boolean playWhenReady;
    private int playbackState = STATE_IDLE;
    private int windowIndex;
    // Position at positionTimeMs (elapsed realtime); it advances while ready and playing.
    private long positionMs;
    private long positionTimeMs;
    // Counts prepares and releases, so a load that finishes late for an older one is dropped.
    private int generation;

    public void addListener(PlayerEvents.Listener listener) {
        listeners.addIfAbsent(listener);
    }

    public void removeListener(PlayerEvents.Listener listener) {
        listeners.remove(listener);
    }

    public void addVideoListener(VideoListener listener) {
        videoListeners.addIfAbsent(listener);
    }

    public int getPlaybackState() {
        return playbackState;
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public int getCurrentWindowIndex() {
        return windowIndex;
    }

    public long getCurrentPosition() {
        // No duration is known, so the position keeps growing and state 4 (ended) is never
        // reached, unlike in the real player.
        if (playbackState == STATE_READY && playWhenReady) {
            return positionMs + SystemClock.elapsedRealtime() - positionTimeMs;
        }
        return positionMs;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady != playWhenReady) {
            holdPosition();
            this.playWhenReady = playWhenReady;
            notifyState();
        }
    }

    public void seekTo(int windowIndex, long positionMs) {
        this.windowIndex = windowIndex;
        this.positionMs = Math.max(0, positionMs);
        positionTimeMs = SystemClock.elapsedRealtime();
        // Reports the seek at once with no buffering step; the real player sends onSeekProcessed
        // after its playback thread handles the seek.
        for (PlayerEvents.Listener listener : listeners) {
            listener.onPositionDiscontinuity(1);
            listener.onSeekProcessed();
        }
    }

    /**
     * Buffers the source: the check runs off the main thread and the result is posted back.
     */
    public void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState) {
        // resetState is ignored here; the real player uses it to clear the old timeline and
        // manifest.
        this.mediaSource = mediaSource;
        if (resetPosition) {
            windowIndex = 0;
            positionMs = 0;
        }
        final int load = ++generation;
        setState(STATE_BUFFERING);
        for (PlayerEvents.Listener listener : listeners) {
            listener.onLoadingChanged(true);
        }
        new Thread(() -> {
            IOException error = null;
            try {
                checkReadable(mediaSource);
            } catch (IOException e) {
                error = e;
            }
            final IOException failure = error;
            handler.post(() -> onLoaded(load, failure));
        }, "player-load").start();
    }

    public void release() {
        generation++;
        holdPosition();
        listeners.clear();
        videoListeners.clear();
        mediaSource = null;
        playbackState = STATE_IDLE;
    }

    private static void checkReadable(MediaSource source) throws IOException {
        DataSource dataSource = source.dataSourceFactory.createDataSource();
        try {
            dataSource.open(new DataSpec(source.uri));
            if (dataSource.read(new byte[1], 0, 1) == -1) {
                throw new IOException("Empty media: " + source.uri);
            }
        } finally {
            dataSource.close();
        }
    }

    private void onLoaded(int load, IOException error) {
        if (load != generation) {
            return;
        }
        for (PlayerEvents.Listener listener : listeners) {
            listener.onLoadingChanged(false);
        }
        if (error != null) {
            for (PlayerEvents.Listener listener : listeners) {
                listener.onPlayerError(new PlayerException(error));
            }
            setState(STATE_IDLE);
            return;
        }
        // Goes ready without calling onTimelineChanged or onTracksChanged, which the real player
        // calls once the source is prepared.
        setState(STATE_READY);
        // Fires even with no surface; the real player reports it after drawing a frame.
        for (VideoListener listener : videoListeners) {
            listener.onRenderedFirstFrame();
        }
    }

    private void holdPosition() {
        positionMs = getCurrentPosition();
        positionTimeMs = SystemClock.elapsedRealtime();
    }

    private void setState(int state) {
        holdPosition();
        if (playbackState != state) {
            playbackState = state;
            notifyState();
        }
    }

    private void notifyState() {
        for (PlayerEvents.Listener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, playbackState);
        }
    }
}
