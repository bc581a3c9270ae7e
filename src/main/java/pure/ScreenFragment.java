/*
 * Plays the fragment role for a FragmentStack, which sets the public fields and calls the empty
 * lifecycle hooks that subclasses override. The host activity also serves as the context, so
 * getContext, getActivity and startActivity only work while one is set.
 */
package pure;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A screen part that a FragmentStack puts into a container of its activity (or shows as a
 * dialog). The stack calls the lifecycle methods below.
 */
public class ScreenFragment {
    public BaseActivity hostActivity;
    public View view;
    public Bundle arguments;
    public int containerId;
    public Dialog dialog;
    public boolean added;
    public boolean resumed;
    public boolean started;

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The default null means the fragment has no view of its own.
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroyView() {
    }

    /** A transaction selected this fragment; index is its place among its container's fragments. */
    public void onTabSelected(int index) {
    }

    public BaseActivity getActivity() {
        return hostActivity;
    }

    /**
     * Null until the stack sets hostActivity.
     */
    public Context getContext() {
        return hostActivity;
    }

    public View getView() {
        return view;
    }

    public Bundle getArguments() {
        return arguments;
    }

    public void setArguments(Bundle arguments) {
        this.arguments = arguments;
    }

    public boolean isAdded() {
        return added;
    }

    /** The host activity's stack, or null when not added. */
    public FragmentStack getFragmentManager() {
        return hostActivity == null ? null : hostActivity.getFragmentStack();
    }

    public void startActivity(Intent intent) {
        // Needs hostActivity to be set, or it throws NullPointerException.
        hostActivity.startActivity(intent);
    }

    /** Shows this fragment as a dialog over the stack's activity. */
    public void show(FragmentStack stack, String tag) {
        stack.showDialog(this);
    }

    public void dismiss() {
        // Does nothing when the fragment is not shown as a dialog, that is, when dialog is null.
        if (dialog != null) dialog.dismiss();
    }
}
