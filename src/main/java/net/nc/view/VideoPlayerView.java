/*
 * Plays a video from a Uri inside a view and keeps a buffering animation and a custom controls
 * layout in step with the player. initViews, or initLayout, must run first: it inflates the
 * layout, creates and binds the PlayerView, finds the child views and builds the data source
 * factory. loadVideo creates the player on first use, restores the saved position for the Uri,
 * picks a media source by content type, prepares it and decides whether it plays. Player state
 * events then show or hide the buffering view. releasePlayer stores the position, window and play
 * state, releases the player and saves the position for the Uri, so a later loadVideo resumes from
 * it.
 */
package net.nc.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.humphleo.pure.browser2.R;

import pure.BaseView;
import pure.DashMediaSource;
import pure.DataSource;
import pure.DefaultDataSourceFactory;
import pure.ExtractorMediaSource;
import pure.HlsMediaSource;
import pure.ItemFilter;
import pure.LottieUtils;
import pure.MediaSource;
import pure.ObjectUtils;
import pure.PlaybackParameters;
import pure.PlayerControlView;
import pure.PlayerEvents;
import pure.PlayerException;
import pure.PlayerFactory;
import pure.PlayerView;
import pure.PlayerViewListener;
import pure.SsMediaSource;
import pure.Timeline;
import pure.TrackSelectionArray;
import pure.Util;
import pure.VideoPlayer;
import pure.ViewBinder;

/**
 * 视频播放控制
 */
public class VideoPlayerView extends BaseView implements
        PlayerControlView.VisibilityListener,
        PlayerEvents.Listener {

    public LinearLayout controlsLayout;

    public FrameLayout bufferingView;

    public LottieAnimationView loadingAnimation;

    public Uri mediaUri;//video url

    /**
     * True at first; releasePlayer overwrites it with the player's play-when-ready state, and
     * loadVideo reads it to decide whether playback starts.
     */
    public boolean autoPlay = true;

    public VideoPlayer player;

    public PlayerView playerView;

    /**
     * Kept from releasePlayer and used by the seek in loadVideo.
     */
    public int windowIndex;

    /**
     * loadVideo replaces this with the position saved for the new Uri before it seeks.
     */
    public long playbackPosition;

    /**
     * Created in initViews and shared by every media source type in createMediaSource.
     */
    public DataSource.Factory dataSourceFactory;

    public VideoPlayerView(Context context) {
        super(context);
    }

    /**
     * Returns null until loadVideo has set a Uri.
     */
    public static Uri getMediaUri(VideoPlayerView view) {
        return view.mediaUri;
    }

    public VideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Must run before any load or control call. It creates playerView and dataSourceFactory, which
     * later methods use without null checks.
     */
    public void initViews(int layoutId) {
        setContentLayout(layoutId);
        playerView = new PlayerView(getContext());
        playerView.setControllerVisibilityListener(this);
        ViewBinder.bind( findViewById(R.id.p9),  playerView);
        controlsLayout = (LinearLayout) findViewById(R.id.fr);
        bufferingView = (FrameLayout) findViewById(R.id.fw);
        loadingAnimation = (LottieAnimationView) findViewById(R.id.ik);
        // Must exist before any loadVideo, since createMediaSource uses it with no null check.
        dataSourceFactory = new DefaultDataSourceFactory(context,"shoulder");
    }

    /**
     * 当播放器消失的时候停止加载动画
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The check covers a view that is detached before initViews has run.
        if (loadingAnimation != null) {
            loadingAnimation.cancelAnimation();
        }
    }

    /**
     * init layout
     */
    public void initLayout() {
        initViews(R.layout.fa);
    }

    /**
     * While playing, state 2 (buffering) shows the indicator and every other state hides it.
     */
    @Override
    public void onPlayerStateChanged( boolean playWhenReady, int playbackState) {
        // When play-when-ready is false the indicator is hidden in every state, so pausing during
        // buffering clears it.
        if (playWhenReady) {
            if (playbackState == VideoPlayer.STATE_BUFFERING) {
                // 缓冲中
                bufferingView.setVisibility(View.VISIBLE);
                LottieUtils.playAnimation(loadingAnimation,"video_loading",true);
            } else {
                // 准备就绪、空闲或结束
                bufferingView.setVisibility(View.GONE);
                loadingAnimation.cancelAnimation();
            }
        } else {
            bufferingView.setVisibility(View.GONE);
            loadingAnimation.cancelAnimation();
        }
    }

    public void disableControls() {
        playerView.setUseController(false);
        playerView.hideController();
    }

    /***
     * Whether the player is buffering or ready and set to play.
     *
     * @return true or false
     */
    public boolean isPlayingOrBuffering() {
        if (player == null) {
            return false;
        }
        // For example, STATE_READY with play-when-ready false gives false, while STATE_BUFFERING
        // with play-when-ready true gives true.
        return (player.getPlaybackState() == VideoPlayer.STATE_BUFFERING
                || player.getPlaybackState() == VideoPlayer.STATE_READY) && player.getPlayWhenReady();
    }

    /**
     * Release player instance
     */
    public void releasePlayer() {
        if (player != null) {
            // These values are read before release, which leaves the player unusable; the next
            // loadVideo then creates a new player.
            playbackPosition = player.getCurrentPosition();
            windowIndex = player.getCurrentWindowIndex();
            autoPlay = player.getPlayWhenReady();
            // Removed before release so this view stops receiving events; loadVideo adds it again.
            player.removeListener(this);
            player.release();
            player = null;
            // Saved under the current Uri; loadVideo reads it back with ItemFilter.getPosition.
            ItemFilter.savePosition(mediaUri, playbackPosition);
        }
    }

    /**
     * Shows the playback controls.
     */
    public void enableControls() {
        playerView.setUseController(true);
    }

    /**
     * 设置uri数据源，播放视频
     *
     * @param mediaUri Media URL
     */
    public void setVideoUri(Uri mediaUri) {
        // Always passes true, so the screen is kept on and the system UI hidden.
        loadVideo(mediaUri, true);
    }

    /**
     * 通过uri数据源，播放视频特定文件路径视频
     *
     * @param mediaUri Media URL
     */
    public void loadVideo(Uri mediaUri, boolean autoPlay) {
        // The parameter only decides this step; whether playback starts depends on the autoPlay
        // field and sameUri further down.
        if (autoPlay) {
            keepScreenOn();
        }
        // Compared before the field is overwritten, so this tells whether the same video is being
        // loaded again.
        boolean sameUri = ObjectUtils.areEqual(this.mediaUri, mediaUri);

        this.mediaUri = mediaUri;
        playbackPosition = ItemFilter.getPosition(this.mediaUri);
        // One player is created and reused by later calls until releasePlayer sets it back to
        // null.
        if (player == null) {
            player = PlayerFactory.create(context);
            player.addVideoListener(new PlayerViewListener(this));
            playerView.setPlayer(player);
        }
        // Shown at once; onPlayerStateChanged hides it once the player leaves buffering or is not
        // set to play.
        bufferingView.setVisibility(View.VISIBLE);
        LottieUtils.playAnimation(loadingAnimation,"video_loading",true);
        //MediaSource准备播放视频的相应实例
        MediaSource mediaSource = createMediaSource(mediaUri, null);
        player.prepare(mediaSource, false, false);
        //恢复窗口和播放位置
        player.seekTo(windowIndex, playbackPosition);
        // Reloading the same Uri always plays. A new Uri plays only if the autoPlay field is true,
        // which it is until a release records a paused player.
        player.setPlayWhenReady(sameUri || this.autoPlay);
        // Listen for player events
        player.addListener(this);
    }

    /**
     * Keeps the screen on and hides the system UI.
     */
    @SuppressLint("InlinedApi")
    public final void keepScreenOn() {
        playerView.setKeepScreenOn(true);
        // These flags dim and hide the status and navigation bars, and with IMMERSIVE_STICKY they
        // come back only briefly after a swipe.
        playerView.setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LOW_PROFILE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public final MediaSource createMediaSource(Uri mediaUri, String overrideExtension) {
        int type = Util.inferContentType(mediaUri);
        // Codes 0 to 3 select DASH, SmoothStreaming, HLS and extractor-based sources;
        // overrideExtension is not read.
        switch (type) {
            case 0:
                return new DashMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(mediaUri);
            case 1:
                return new SsMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(mediaUri);
            case 2:
                return new HlsMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(mediaUri);
            case 3:
                return new ExtractorMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(mediaUri);
            default: {
                // loadVideo does not catch this, so the exception reaches its caller after
                // mediaUri is set and the buffering view is shown.
                throw new IllegalStateException("Unsupported type: " + type);
            }
        }
    }

    /**
     * Like the other empty listener methods below, this has no effect.
     */
    @Override
    public void onShuffleModeEnabledChanged(boolean enabled) {

    }

    @Override
    public void onVisibilityChange(int visibility) {
        // Mirrors the controller's visibility onto controlsLayout, so the custom controls appear
        // and hide with it.
        controlsLayout.setVisibility(visibility);
    }

    @Override
    public void onSeekProcessed() {

    }

    @Override
    public void onPositionDiscontinuity(int reason) {

    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

    }

    /**
     * Errors reach no code here; the buffering view changes only through onPlayerStateChanged.
     */
    @Override
    public void onPlayerError(PlayerException error) {

    }
}
