/*
 * A player callback that, on the first rendered frame, passes the view's context and media URI to
 * VideoHistory.record.
 */
package pure;

import net.nc.view.VideoPlayerView;

/**
 * Told by the player when a video first shows: records it as the last video played.
 */
public final class PlayerViewListener implements VideoPlayer.VideoListener {
    public final VideoPlayerView view;

    public PlayerViewListener(VideoPlayerView view) {
        this.view = view;
    }

    @Override
    public void onRenderedFirstFrame() {
        // This runs on the first frame, so a video that never renders is never recorded.
        VideoHistory.record(view.getContext(), VideoPlayerView.getMediaUri(view));
    }
}
