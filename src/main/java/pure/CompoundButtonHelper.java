/*
 * Static pass-throughs to CompoundButton's button-tint getter and setter, which the platform
 * provides from API 21.
 */
package pure;

import android.content.res.ColorStateList;
import android.widget.CompoundButton;

/** The tint of a compound button's button drawable. */
public final class CompoundButtonHelper {
    private CompoundButtonHelper() {
    }

    public static ColorStateList getButtonTintList(CompoundButton button) {
        return button.getButtonTintList();
    }

    public static void setButtonTintList(CompoundButton button, ColorStateList tint) {
        button.setButtonTintList(tint);
    }
}
