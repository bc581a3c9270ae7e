package pure;

/**
 * What a screen hears of a download (BasePresenter.onStateChanged); nothing sends it yet.
 */
public final class DownloadState {
}
