/*
 * Abstract base that declares view lookup by id and a check for whether a view exists; subclasses
 * supply both.
 */
package pure;

import android.view.View;

/** Finds views of a fragment's view. */
public abstract class FragmentBase {
    public abstract View findViewById(int viewId);

    public abstract boolean hasView();
}
