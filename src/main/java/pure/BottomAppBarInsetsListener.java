/*
 * Handles window insets for a bottom app bar by giving it the bottom system-window inset and
 * padding the view by the same amount.
 */
package pure;

import android.view.View;

import com.google.android.material.bottomappbar.BottomAppBar;

public class BottomAppBarInsetsListener implements InsetsUtils.OnApplyWindowInsetsListener {
   public final BottomAppBar bottomAppBar;

   public BottomAppBarInsetsListener(BottomAppBar bar) {
      this.bottomAppBar = bar;
   }

   @Override
   public SystemInsets onApplyWindowInsets(View view, SystemInsets insets, InsetsUtils.PaddingState padding) {
      BottomAppBar.setBottomInset(this.bottomAppBar, insets.getSystemWindowInsetBottom());
      // Adds to the existing bottom padding instead of replacing it.
      padding.bottom = padding.bottom + insets.getSystemWindowInsetBottom();
      padding.apply(view);
      return insets;
   }
}
