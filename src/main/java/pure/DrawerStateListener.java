/*
 * Takes the focus and the keyboard from the home screen's search box when the drawer opens,
 * reacting to nothing else.
 */
package pure;

import android.app.Activity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

/** An opening drawer takes the focus (and the keyboard) from the home screen's search box. */
public class DrawerStateListener extends DrawerLayout.SimpleDrawerListener {
    public final BrowserHomeFragment fragment;

    public DrawerStateListener(BrowserHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        Activity activity = fragment.getActivity();
        // The fragment may be detached and have no activity, and the search box may not exist yet,
        // so each is checked before use.
        if (activity != null) {
            KeyboardUtils.clearFocus(activity);
        }
        if (fragment.searchBox != null) {
            fragment.searchBox.clearFocus();
        }
    }
}
