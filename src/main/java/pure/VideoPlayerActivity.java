/*
 * Plays one video URI in a VideoPlayerView, can move into picture-in-picture, and shows the
 * PLAY_VIDEO and PLAY_DETAIL placements. playVideoShown holds back loading while PLAY_VIDEO is on
 * screen; a later R.id.pk message then hands the URI to the player. The flags inPip,
 * pendingRestore and pendingVideoLoad carry state across PiP exit: a new intent received in PiP is
 * deferred until onActivityResume, which posts R.id.b6 and so calls playUri. The orientation field
 * tracks the last applied configuration, which drives the rotation of the detail view.
 */
package pure;

import android.app.AppOpsManager;
import android.app.PictureInPictureParams;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.util.Rational;
import android.view.View;
import android.widget.LinearLayout;

import com.github.rongi.rotate_layout.layout.RotateLayout;
import com.humphleo.pure.browser2.R;

import net.nc.view.VideoPlayerView;

public class VideoPlayerActivity extends BaseActivity<MainController> {
    public VideoPlayerView videoPlayer;
    public Uri videoUri;
    /**
     * Set only by showPlayVideoPlacement and the R.id.pk branch. While it is true, onStart,
     * onActivityResume and onUserLeaveHint skip their usual work.
     */
    public boolean playVideoShown = false;
    /**
     * Set when PiP is entered. Leaving PiP does not clear it; only onActivityResume does, once
     * pendingRestore is set.
     */
    public boolean inPip = false;
    //Port or land
    public int orientation = Configuration.ORIENTATION_PORTRAIT;
    /**
     * Set on PiP exit or on a new video that arrives in PiP. onActivityResume uses it to show
     * controls and the detail area again.
     */
    public boolean pendingRestore = false;
    /**
     * Makes showDetailView attach the detail view only once per activity instance.
     */
    public boolean detailAttached = false;
    public RotateLayout rotateLayout;
    public LinearLayout container;
    /**
     * Wall-clock time of entering PiP, used to measure how long the user stayed there.
     */
    public long pipEnterTime;
    /**
     * Set when a new video arrives in PiP, so that loading waits for the next resume.
     */
    public boolean pendingVideoLoad = false;
    /**
     * Created only on API 26 and above; enterPip reads it only under the same version check.
     */
    public PictureInPictureParams.Builder pipParamsBuilder;

    @Override
    public void onActivityResume() {
        super.onActivityResume();
        // Undoes what entering PiP did: controls come back, the detail area becomes visible, and
        // inPip is cleared here.
        if (pendingRestore) {
            inPip = false;
            videoPlayer.enableControls();
            rotateLayout.setVisibility(View.VISIBLE);
            pendingRestore = false;
        }
        if (pendingVideoLoad) {
            // Loading is delayed by 500 ms through message R.id.b6, which handleMessage turns into
            // playUri(videoUri).
            Message message = Message.obtain();
            message.what = R.id.b6;
            sendMessageDelayed(message, 500L);
            pendingVideoLoad = false;
        }
        // While PLAY_VIDEO is shown, the controller is not sent R.id.kq.
        if (playVideoShown) {
            return;
        }
        controller.sendMessage(R.id.kq);
    }

    public boolean isPipSupported() {
        // Below API 26 this returns false, so neither the PiP button nor the back key calls
        // enterPip there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return false;
        }
        // Only MODE_ALLOWED for this app's uid and package counts. If the user has turned PiP off
        // for the app, the result is false.
        AppOpsManager appOps = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
        int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_PICTURE_IN_PICTURE,
                android.system.Os.getuid(), getPackageName());
        return (mode == AppOpsManager.MODE_ALLOWED);
    }

    public void enterPip() {
        // PiP is entered only on API 24 and above when the device has the feature. The detail area
        // is hidden and controls disabled first, and API 26 and above pass the prepared 16:9
        // params.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (getPackageManager().
                    hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
                rotateLayout.setVisibility(View.GONE);
                videoPlayer.disableControls();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    enterPictureInPictureMode(pipParamsBuilder.build());
                } else {
                    enterPictureInPictureMode();
                }
            }
        }
        // The home activity is started whether or not PiP was entered. FLAG_ACTIVITY_NEW_TASK is
        // added because the launch is requested from this activity's context.
        Class home = ActivityRegistry.homeActivity();
        if (home != null) {
            Intent homeIntent = new Intent(this, home);
            homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ActivityLauncher.start(this, homeIntent);
        }
    }

    public final void openPipSettings() {
        // A "package:" URI scopes the system PiP settings screen to this app.
        Intent intent = new Intent(
                Settings.ACTION_PICTURE_IN_PICTURE_SETTINGS,
                Uri.parse("package:" + getPackageName()));
        ActivityLauncher.start(this, intent);
    }

    /**
     * playVideoShown is true only when PLAY_VIDEO was just shown. An expired placement is destroyed,
     * an unloaded one starts loading, and both of these leave the flag false.
     */
    public final void showPlayVideoPlacement() {
        // Called from onCreate and playUri. playUri uses the resulting flag to choose between
        // releasing the player and loading the URI.
        if (Placement.PLAY_VIDEO.isLoaded()) {
            if (Placement.PLAY_VIDEO.isExpired()) {
                Placement.PLAY_VIDEO.destroy();
                playVideoShown = false;
            } else {
                Placement.PLAY_VIDEO.show();
                playVideoShown = true;
            }
        } else {
            Placement.PLAY_VIDEO.load();
            playVideoShown = false;
        }
    }

    public final void initViews() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Both sides are scaled by the same density, so the PiP aspect ratio stays about 16:9;
            // at density 2 it is 32/18.
            pipParamsBuilder = new PictureInPictureParams.Builder();
            Rational aspectRatio = new Rational(DisplayUtils.dpToPx(16.0F), DisplayUtils.dpToPx(9.0F));
            pipParamsBuilder.setAspectRatio(aspectRatio);
        }
        rotateLayout = findViewById(R.id.c0);
        container = findViewById(R.id.qh);
        // The player is built in code, and initLayout must run before its child views R.id.p6 and
        // R.id.p8 can be found.
        videoPlayer = new VideoPlayerView(this);
        videoPlayer.initLayout();
        videoPlayer.setBackgroundColor(getResources().getColor(R.color.b9));
        View playerBack = videoPlayer.findViewById(R.id.p6);
        playerBack.setOnClickListener(v -> finish());

        View pipButton = videoPlayer.findViewById(R.id.p8);
        pipButton.setOnClickListener(v -> {
            // If PiP is not allowed, the button opens the app's PiP settings and records through
            // PipPrefs that settings were requested.
            if (isPipSupported()) {
                enterPip();
            } else {
                openPipSettings();
                PipPrefs.setSettingsRequested(true);
            }
        });
        // Hidden below API 26, where isPipSupported always returns false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            pipButton.setVisibility(View.GONE);
        }
        ViewBinder.bind(findViewById(R.id.p9), videoPlayer);
        // Runs last in onCreate, so videoUri is set before onStart calls loadVideo.
        readIntentUri();
    }

    public final boolean isVideoIdle() {
        // A player that does not exist yet counts as idle, so onBackPressed takes the normal exit
        // path.
        return videoPlayer == null || !videoPlayer.isPlayingOrBuffering();
    }

    public final void showDetailView() {
        try {
            if (detailAttached) {
                return;
            }
            // A null view means the detail placement has nothing to show yet, so the area is
            // hidden and detailAttached stays false; a later R.id.pi message can try again.
            View view = Placement.PLAY_DETAIL.getView();
            if (view != null) {
                rotateLayout.removeAllViews();
                rotateLayout.addView(view);
                rotateLayout.setVisibility(View.VISIBLE);
                // The angle is 90 in landscape and 0 otherwise, matching what applyOrientation
                // sets on rotation.
                rotateLayout.setAngle(orientation == Configuration.ORIENTATION_LANDSCAPE ? 90 : 0);
                detailAttached = true;
            } else {
                rotateLayout.setVisibility(View.GONE);
            }
        } catch (Throwable e) {
            // Any failure while attaching, including an Error, is logged with its message and not
            // rethrown.
            Analytics.logError(controller, Actions.CATEGORY_VIDEO, Actions.ACTION_PLAY, "video player error:" + e.getMessage());
        }
    }

    public void readIntentUri() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        String type = intent.getType();
        // A MIME type mentioning video sets the URI from the data, else a "video_id" extra sets it
        // from the video history; otherwise the previous value, possibly null, is kept.
        if (type != null && type.contains("video")) {
            videoUri = intent.getData();
        } else if (intent.hasExtra("video_id")) {
            // When the extra holds no long, -1 is passed as the id.
            videoUri = VideoHistory.getVideoUri(this, intent.getLongExtra("video_id", -1));
        }
    }

    public final boolean hasNewVideo(Intent intent) {
        String type = intent.getType();
        Uri uri = null;
        if (type.contains("video")) {
            uri = intent.getData();
        }
        // An intent without video data leaves videoUri unchanged and reports no new video.
        if (uri == null) {
            return false;
        }
        // A URI equal to the current one returns false, so the video that is playing is not
        // reloaded.
        if (ObjectUtils.areEqual(videoUri, uri)) {
            return false;
        }
        // videoUri is stored before returning true, and onNewIntent then loads it or defers it.
        videoUri = uri;
        return true;
    }

    @Override
    public void onBackPressed() {
        // Four outcomes. Idle: a normal back, then the home activity is launched. Playing with PiP
        // allowed: enter PiP. Playing with flag R.id.e8 enabled: open PiP settings. Otherwise: a
        // normal back.
        if (isVideoIdle()) {
            super.onBackPressed();
            Class home = ActivityRegistry.homeActivity();
            if (home != null) {
                Intent homeIntent = new Intent(this, home);
                homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ActivityLauncher.start(this, homeIntent);
            }
        } else if (isPipSupported()) {
            enterPip();
        } else if (FeatureFlags.isEnabled(R.id.e8)) {
            openPipSettings();
            PipPrefs.setSettingsRequested(true);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        applyOrientation(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aa);
        // Recorded before any view is set up, so applyOrientation later compares against the real
        // starting orientation.
        orientation = getResources().getConfiguration().orientation;
        initViews();
        showPlayVideoPlacement();
        // PLAY_DETAIL is only loaded here. It is attached later, when handleMessage gets R.id.pi
        // with its key.
        if (!Placement.PLAY_DETAIL.isLoaded()) {
            Placement.PLAY_DETAIL.load();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Placement.PLAY_DETAIL.destroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            // Intents that arrive before initViews has created the player are ignored.
            if (videoPlayer == null) {
                return;
            }
            if (!hasNewVideo(intent)) {
                return;
            }
            // In PiP the load waits for onActivityResume, which also restores controls. Outside
            // PiP the new URI plays at once.
            if (inPip) {
                pendingRestore = true;
                pendingVideoLoad = true;
            } else {
                loadVideo(videoUri);
            }
        } catch (Exception error) {
        }
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
        if (isInPictureInPictureMode) {
            // Entering PiP hides controls and the detail area and starts the stay timer.
            videoPlayer.disableControls();
            rotateLayout.setVisibility(View.GONE);
            pipEnterTime = System.currentTimeMillis();
            inPip = true;
        } else {
            long delta = System.currentTimeMillis() - pipEnterTime;
            // Only a stay of more than 30000 ms is logged. For example, leaving 45000 ms after
            // entering logs PIP_OVER_30, while exactly 30000 ms does not.
            if (delta > 30000L) {
                Analytics.logEvent(controller, Actions.CATEGORY_VIDEO, "stay", "PIP_OVER_30");
            }
            // inPip stays true until onActivityResume sees this flag.
            pendingRestore = true;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // While PLAY_VIDEO is shown, loading waits for the R.id.pk message that hands the URI to
        // the player.
        if (playVideoShown) {
            return;
        }
        loadVideo(videoUri);
    }

    @Override
    public void onStop() {
        super.onStop();
        // The player is released on every stop and reloaded from videoUri in onStart. A placement
        // shown at this point is destroyed, so the next start loads the video.
        videoPlayer.releasePlayer();
        if (playVideoShown) {
            Placement.PLAY_VIDEO.destroy();
            playVideoShown = false;
        }
    }

    @Override
    public void onUserLeaveHint() {
        super.onUserLeaveHint();
        // PiP starts on its own only when no PLAY_VIDEO placement is showing, the video is playing
        // or buffering, and PiP is allowed.
        if (playVideoShown) {
            return;
        }
        if (isVideoIdle()) {
            return;
        }
        if (!isPipSupported()) {
            return;
        }
        enterPip();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // The current configuration is read again each time focus returns. applyOrientation
            // ignores it when the orientation is unchanged.
            applyOrientation(getResources().getConfiguration());
        }
    }

    public final void playUri(Uri uri) {
        showPlayVideoPlacement();
        // If the placement became visible just now, the player is released rather than loaded.
        // Playback then resumes through R.id.pk.
        if (playVideoShown) {
            videoPlayer.releasePlayer();
        } else {
            loadVideo(uri);
        }
    }

    public final void loadVideo(Uri uri) {
        // A start event is logged for each load, including reloads in onStart.
        Analytics.logEvent(controller, Actions.CATEGORY_VIDEO, Actions.ACTION_PLAY, Actions.LABEL_START);
        videoPlayer.setVideoUri(uri);
    }

    @Override
    public void handleMessage(Message msg) {
        int what = msg.what;
        if (what == R.id.b6) {
            playUri(videoUri);
        } else if (what == R.id.pk) {
            // The message counts only when its obj equals the PLAY_VIDEO key. playVideoShown is
            // then cleared, the current URI is set, and msg.arg1 becomes R.id.ku.
            if (Placement.PLAY_VIDEO.getKey().equals(msg.obj)) {
                playVideoShown = false;
                videoPlayer.setVideoUri(videoUri);
                msg.arg1 = R.id.ku;
            }
        } else if (what == R.id.pi) {
            if (Placement.PLAY_DETAIL.getKey().equals(msg.obj)) {
                // The detail view is never attached during PiP. API 24 and above ask the system;
                // older versions rely on the inPip flag.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    if (!isInPictureInPictureMode()) {
                        showDetailView();
                    }
                } else {
                    if (!inPip) {
                        showDetailView();
                    }
                }
            }
        }
    }

    public final void applyOrientation(Configuration newConfig) {
        if (orientation == newConfig.orientation) {
            return;
        }
        // Changes made during PiP are skipped without updating the orientation field, so the next
        // check after PiP still sees the difference and applies it.
        if (inPip) {
            return;
        }
        orientation = newConfig.orientation;
        // The layout direction and rotation change only while the detail area is visible. The
        // container is laid out again in either case.
        if (rotateLayout.getVisibility() == View.VISIBLE) {
            boolean landscape = orientation == Configuration.ORIENTATION_LANDSCAPE;
            container.setOrientation(landscape ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
            rotateLayout.setAngle(landscape ? 90 : 0);
        }
        container.requestLayout();
    }
}
