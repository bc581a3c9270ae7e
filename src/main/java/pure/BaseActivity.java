/*
 * Ties each activity to the application object, which must be a ModelHolder: onCreate registers
 * the activity in controller.activities and onDestroy removes it, while onResume and onPause keep
 * controller.topActivity on the resumed one. Messages arrive on a main-looper Handler and are
 * forwarded down the FragmentStack. A back press pops that stack first and reaches handleRootBack
 * only when nothing was popped. The stack is created on first use and released on destroy.
 */
package pure;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.humphleo.pure.browser2.R;

import java.util.List;

/**
 * Base of the app's activities: joins the app's live screens, gets the app's messages and passes
 * them to the fragments on its FragmentStack, and handles back through that stack.
 */
public class BaseActivity<T extends ModelHolder> extends Activity {
    public T controller;
    /** Messages reach the activity once this is true (set after onCreate at the latest). */
    public boolean initialized;
    /** True from onCreate until the first onStop: onCreate has handled the start already. */
    public boolean startMessageSuppressed;
    public boolean stopped;
    public FragmentStack fragmentStack;
    public Handler handler;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast is checked against ModelHolder here, so an application of another type throws
        // at once.
        controller = (T) getApplicationContext();
        // Every message goes to handleMessage and is reported as handled.
        handler = new Handler(Looper.getMainLooper(), msg -> {
            handleMessage(msg);
            return true;
        });
        startMessageSuppressed = true;
        controller.activities.add(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        initialized = true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        stopped = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        controller.topActivity = this;
        getFragmentStack().dispatchResume();
        onActivityResume();
    }

    /** Runs at the end of onResume. */
    public void onActivityResume() {
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared only if it still names this activity, so another activity that already resumed
        // keeps its entry.
        if (controller.topActivity == this) controller.topActivity = null;
        getFragmentStack().dispatchPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopped = true;
        startMessageSuppressed = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending delayed messages so none reaches handleMessage after destroy.
        handler.removeCallbacksAndMessages(null);
        controller.activities.remove(this);
        getFragmentStack().release();
    }

    public FragmentStack getFragmentStack() {
        if (fragmentStack == null) fragmentStack = new FragmentStack(this);
        return fragmentStack;
    }

    /** Passes an app message to the added BaseFragments, top first, until one answers R.id.ku. */
    public void handleMessage(Message msg) {
        List<ScreenFragment> fragments = getFragmentStack().getFragments();
        for (ScreenFragment fragment : fragments) {
            // Only added BaseFragments take part. The arg1 check runs after each one, so a
            // fragment stops the walk by setting arg1 to R.id.ku.
            if (fragment instanceof BaseFragment && fragment.isAdded()) {
                ((BaseFragment) fragment).handleMessage(msg);
                if (msg.arg1 == R.id.ku) return;
            }
        }
    }

    /** Sends msg to this activity's own handleMessage after the delay. */
    public void sendMessageDelayed(Message msg, long delayMillis) {
        handler.sendMessageDelayed(msg, delayMillis);
    }

    @Override
    public void onBackPressed() {
        // popBack returns false when there was nothing to pop; only then does the root back logic
        // run.
        if (!getFragmentStack().popBack()) {
            handleRootBack();
        }
    }

    /** Back with nothing left on the stack: the custom back first, else leave the screen. */
    public void handleRootBack() {
        if (onCustomBack()) return;
        // At the task root, the app's onExit(true) may keep the screen open; elsewhere, reaching
        // this line always finishes the activity.
        if (isTaskRoot() && !controller.onExit(true)) return;
        finish();
    }

    /** True when the activity handled a back at its root itself. */
    public boolean onCustomBack() {
        return false;
    }
}
