// Stand-in for the player engine's event listener (not served).
package pure;

import com.google.android.exoplayer2.source.TrackGroupArray;

public final class PlayerEvents {
    private PlayerEvents() {
    }

    public interface Listener {
        void onTimelineChanged(Timeline timeline, Object manifest, int reason);

        void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections);

        void onLoadingChanged(boolean isLoading);

        /**
         * States: 1 idle, 2 buffering, 3 ready, 4 ended.
         */
        void onPlayerStateChanged(boolean playWhenReady, int playbackState);

        void onRepeatModeChanged(int repeatMode);

        void onShuffleModeEnabledChanged(boolean shuffleModeEnabled);

        void onPlayerError(PlayerException error);

        /**
         * Reason 1: a seek.
         */
        void onPositionDiscontinuity(int reason);

        void onPlaybackParametersChanged(PlaybackParameters playbackParameters);

        void onSeekProcessed();
    }
}
