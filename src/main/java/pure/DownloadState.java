package pure;

/**
 * What a screen hears of a download (BasePresenter.onStateChanged); nothing sends it.
 */
public final class DownloadState {
}
