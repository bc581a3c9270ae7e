/*
 * Drives fragment lifecycles by hand for one activity. A commit goes through enqueue into pending,
 * and a main-thread post drains it with executePending. run applies each op in turn: a replace
 * first removes every added fragment in that container and records it in t.removed, so popBack can
 * undo the ops in reverse and re-add those fragments. The started and resumed flags on each
 * fragment make resume, pause and stop fire each callback once per change. The static stacks list
 * is shared by all instances: the constructor adds to it and release removes from it.
 */
package pure;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.humphleo.pure.browser2.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragments of one activity: transactions add and replace them in containers of the
 * activity's layout, a back stack undoes the transactions that asked for it, and dialogs show a
 * fragment over the screen. Animated transactions use R.anim.a2 (enter) and R.anim.a3 (exit).
 */
public class FragmentStack {
    /** The live stacks, so that onHostStopped reaches the fragments of every stopped activity. */
    public static final List<FragmentStack> stacks = new ArrayList<>();

    public final BaseActivity activity;
    /**
     * Bound to the main looper, so a drain posted from any thread runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** Added fragments in the order they were added (the last is on top). */
    public final ArrayList<ScreenFragment> added = new ArrayList<>();
    /**
     * Committed transactions in commit order, waiting for the posted drain.
     */
    public final ArrayList<ScreenTransaction> pending = new ArrayList<>();
    /**
     * Transactions that had a backStackName, in run order; popBack takes from the end.
     */
    public final ArrayList<ScreenTransaction> backStack = new ArrayList<>();

    public FragmentStack(BaseActivity activity) {
        this.activity = activity;
        stacks.add(this);
    }

    public ScreenTransaction beginTransaction() {
        return new ScreenTransaction(this);
    }

    /** The added fragments, top first. */
    public List<ScreenFragment> getFragments() {
        // Works on a copy, so reversing it or changing it never touches added.
        ArrayList<ScreenFragment> list = new ArrayList<>(added);
        java.util.Collections.reverse(list);
        return list;
    }

    public int getBackStackCount() {
        return backStack.size();
    }

    /**
     * Every call posts its own drain; the first drain empties the queue, and later posts find
     * nothing to do.
     */
    public void enqueue(ScreenTransaction transaction) {
        pending.add(transaction);
        handler.post(this::executePending);
    }

    /** Runs the committed transactions now. */
    public void executePending() {
        while (!pending.isEmpty()) {
            // Taking from the front keeps commit order, and transactions enqueued by fragment
            // callbacks during run are picked up by this same loop.
            ScreenTransaction t = pending.remove(0);
            // Once the activity is destroyed, the remaining transactions are discarded rather than
            // kept.
            if (activity.isDestroyed()) continue;
            run(t);
        }
    }

    public void run(ScreenTransaction t) {
        // Any nonzero transition animates every add and remove in this transaction.
        boolean animate = t.transition != 0;
        for (ScreenTransaction.Op op : t.ops) {
            if (op.replace) {
                // Iterates over a copy because remove changes added.
                for (ScreenFragment f : new ArrayList<>(added)) {
                    if (f.containerId == op.containerId) {
                        remove(f, animate);
                        t.removed.add(f);
                    }
                }
            }
            add(op.fragment, op.containerId, animate);
        }
        ScreenFragment selected = t.selected;
        if (selected != null && selected.added) {
            if (selected.view != null) {
                selected.view.setVisibility(View.VISIBLE);
                selected.view.bringToFront();
            }
            // The index counts only fragments in the same container that were added before
            // selected; for example, with A(c1), B(c2), C(c1) added and C selected, the index is
            // 1.
            int index = 0;
            for (ScreenFragment f : added) {
                if (f == selected) break;
                if (f.containerId == selected.containerId) index++;
            }
            selected.onTabSelected(index);
        }
        // The transaction is recorded only after its ops are applied, so popBack sees the final
        // t.removed.
        if (t.backStackName != null) backStack.add(t);
    }

    /** Undoes the last back-stack transaction; false when there is none. */
    public boolean popBack() {
        // Draining first puts any committed transaction on the stack before it is popped.
        executePending();
        if (backStack.isEmpty()) return false;
        ScreenTransaction t = backStack.remove(backStack.size() - 1);
        boolean animate = t.transition != 0;
        // Ops are undone last first; the added check skips fragments that a later transaction
        // already removed.
        for (int i = t.ops.size() - 1; i >= 0; i--) {
            ScreenFragment f = t.ops.get(i).fragment;
            if (f.added) remove(f, animate);
        }
        // Each replaced fragment goes back to its old container through add, so onCreate and
        // onCreateView run again.
        for (ScreenFragment f : t.removed) {
            add(f, f.containerId, animate);
        }
        return true;
    }

    /**
     * If onCreateView returns null, the fragment still counts as added but nothing is attached. It
     * is resumed only while the activity is not stopped and is the controller's top activity;
     * otherwise dispatchResume resumes it later.
     */
    public void add(ScreenFragment f, int containerId, boolean animate) {
        ViewGroup container = activity.findViewById(containerId);
        f.containerId = containerId;
        View view = create(f, container);
        if (view != null) {
            container.addView(view);
            f.onViewCreated(view, null);
            if (animate) view.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.a2));
        }
        if (!activity.stopped && activity.controller.topActivity == activity) resume(f);
    }

    /** Adds f to this stack and makes its view. */
    public View create(ScreenFragment f, ViewGroup container) {
        f.hostActivity = activity;
        f.added = true;
        added.add(f);
        f.onCreate(null);
        f.view = f.onCreateView(LayoutInflater.from(activity), container, null);
        return f.view;
    }

    public void remove(ScreenFragment f, boolean animate) {
        // Teardown runs in order: pause, then stop, then onDestroyView, before the view is
        // detached.
        pause(f);
        stop(f);
        f.onDestroyView();
        View view = f.view;
        if (view != null && view.getParent() instanceof ViewGroup) {
            ViewGroup container = (ViewGroup) view.getParent();
            if (animate) {
                Animation exit = AnimationUtils.loadAnimation(activity, R.anim.a3);
                // startViewTransition keeps the view drawn during its exit animation after
                // removeView; endViewTransition releases it once the animation's duration has
                // passed.
                container.startViewTransition(view);
                view.startAnimation(exit);
                container.removeView(view);
                container.postDelayed(() -> container.endViewTransition(view), exit.getDuration());
            } else {
                container.removeView(view);
            }
        }
        f.view = null;
        f.added = false;
        f.hostActivity = null;
        added.remove(f);
    }

    /** Shows f as a dialog; dismissing the dialog removes the fragment. */
    public void showDialog(ScreenFragment f) {
        // The dialog's fragment joins added but keeps its old containerId, because add is not
        // used.
        View view = create(f, null);
        Dialog dialog = new Dialog(activity);
        if (view != null) {
            dialog.setContentView(view);
            f.onViewCreated(view, null);
        }
        dialog.setOnDismissListener(d -> {
            f.dialog = null;
            // The added check keeps a fragment that is already gone, for example after release,
            // from being removed twice.
            if (f.added) remove(f, false);
        });
        f.dialog = dialog;
        dialog.show();
        // Unlike add, this resumes the fragment whatever state the activity is in.
        resume(f);
    }

    /**
     * started is set on every call with no onStart callback; onResume fires only when the fragment
     * was not already resumed.
     */
    public void resume(ScreenFragment f) {
        f.started = true;
        if (!f.resumed) {
            f.resumed = true;
            f.onResume();
        }
    }

    public void pause(ScreenFragment f) {
        if (f.resumed) {
            f.resumed = false;
            f.onPause();
        }
    }

    public void stop(ScreenFragment f) {
        if (f.started) {
            f.started = false;
            f.onStop();
        }
    }

    /**
     * Copies added because callbacks may add or remove fragments.
     */
    public void dispatchResume() {
        for (ScreenFragment f : new ArrayList<>(added)) resume(f);
    }

    public void dispatchPause() {
        for (ScreenFragment f : new ArrayList<>(added)) pause(f);
    }

    /** Stops the fragments of every activity that has stopped. */
    public static void onHostStopped() {
        for (FragmentStack stack : new ArrayList<>(stacks)) {
            if (!stack.activity.stopped) continue;
            for (ScreenFragment f : new ArrayList<>(stack.added)) stack.stop(f);
        }
    }

    /** The activity is gone: its fragments go with it. */
    public void release() {
        // Clearing pending and the posted callbacks stops any drain from running after release.
        pending.clear();
        handler.removeCallbacksAndMessages(null);
        for (ScreenFragment f : new ArrayList<>(added)) {
            if (f.dialog != null) f.dialog.dismiss();
            if (f.added) remove(f, false);
        }
        stacks.remove(this);
    }
}
