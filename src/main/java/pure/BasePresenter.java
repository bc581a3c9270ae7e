/*
 * Gives a screen's logic the host activity, the ModelHolder app, and the host cast to its view
 * interface V, all fixed at construction. The host drives the presenter: it calls createView when
 * there is a layout, then forwards intents, show and hide, resume, destroy, activity results,
 * messages, loaded data and download changes to the matching hooks. All the hooks do nothing by
 * default. findViewById works only after createView has set rootView.
 */
package pure;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

/**
 * The logic of one screen, run by its host activity. The host implements V, the screen's side
 * that this presenter drives, and calls the hooks below from its own lifecycle. A presenter with
 * a layout (getLayoutId() not 0) builds its views in createView.
 */
public abstract class BasePresenter<V, C extends ModelHolder> {
    public final BaseActivity<?> host;
    public final Context context;
    public final C controller;
    public final V view;
    public View rootView;

    @SuppressWarnings("unchecked")
    public BasePresenter(BaseActivity<?> host) {
        this.host = host;
        this.context = host;
        this.controller = (C) ModelHolder.getInstance();
        // The cast to V is unchecked, so a host that does not implement V fails only where view is
        // first used as V.
        this.view = (V) host;
    }

    public BaseActivity<?> getContext() {
        return host;
    }

    public BaseActivity<?> getActivity() {
        return host;
    }

    public String getString(int resId, Object... args) {
        return StringFormatter.format(context, resId, args);
    }

    public int getLayoutId() {
        return 0;
    }

    /** Inflates the layout into parent (not attached), then runs initViews and onViewReady. */
    public View createView(ViewGroup parent) {
        // attachToRoot false sizes the layout's params for parent but leaves adding the view to
        // the caller. getLayoutId must return a real layout id by then, since the default 0 names
        // none.
        rootView = host.getLayoutInflater().inflate(getLayoutId(), parent, false);
        initViews(rootView);
        onViewReady(rootView);
        return rootView;
    }

    public View findViewById(int id) {
        // rootView is null until createView runs, so calls before that fail.
        return rootView.findViewById(id);
    }

    /** Finds and wires the views of the new layout. */
    public void initViews(View root) {
    }

    /** Fills the views once they are wired. */
    public void onViewReady(View root) {
    }

    /** The host got its intent: from onCreate, and again from onNewIntent. */
    public void handleIntent() {
    }

    public void onShow() {
    }

    /** The host resumed. */
    public void resumeSniffing() {
    }

    public void onHide() {
    }

    /** The host is destroyed: stop the work in progress. */
    public void releaseSniffTask() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** An app message reached the host. */
    public void handleMessage(Message msg) {
    }

    /** Data the host loaded for this screen: type 0 is the list asked for, type 1 a failure. */
    public void onDataLoaded(int type, Object obj) {
    }

    /** A download changed state. */
    public void onStateChanged(DownloadState state, DownloadInfo info, Object data) {
    }
}
