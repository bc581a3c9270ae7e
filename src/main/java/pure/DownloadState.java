package pure;

/**
 * What a screen hears of a download (BasePresenter.onStateChanged): the item and its new state.
 */
public final class DownloadState {
    public final DownloadItem item;
    public final AdState state;

    public DownloadState(DownloadItem item, AdState state) {
        this.item = item;
        this.state = state;
    }
}
