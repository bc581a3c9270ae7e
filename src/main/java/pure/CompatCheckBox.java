/*
 * Passes the platform's check box style as defStyleRes to CheckBox's four-argument constructor,
 * which exists only from API 21.
 */
package pure;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckBox;

/**
 * The plain check box that MaterialCheckBox builds on. When the theme does not give defStyleAttr,
 * the platform's check box style applies.
 */
public class CompatCheckBox extends CheckBox {
    public CompatCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, android.R.style.Widget_CompoundButton_CheckBox);
    }
}
