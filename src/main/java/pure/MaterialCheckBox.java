/*
 * Check box that can tint its button with colours taken from the current theme. The constructor
 * wraps the context in a themed one, applies any buttonTint attribute and records
 * useMaterialThemeColors. The theme tint itself is applied later, in onAttachedToWindow, and only
 * if the flag is set and no button tint list exists yet. The tint list is built once from the
 * theme's activated, surface and on-surface colours, then cached for later calls.
 */
package pure;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.humphleo.pure.browser2.R;

public class MaterialCheckBox extends CompatCheckBox {
    public static final int defaultStyle = R.style.Widget_MaterialComponents_CompoundButton_CheckBox;

    /**
     * Four state sets that ColorStateList matches in order: enabled and checked, enabled and
     * unchecked, disabled and checked, disabled and unchecked. A negative attribute id means that
     * state must be absent.
     */
    public static final int[][] checkedStates;

    public ColorStateList materialTintList;

    public boolean useMaterialTheme;

    static {
        checkedStates = new int[][]{new int[]{android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}};
    }

    public MaterialCheckBox(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, R.attr.checkboxStyle);
    }

    /**
     * Built lazily and cached, with colors[i] paired to checkedStates[i]. Enabled and checked uses
     * the full activated colour. Enabled and unchecked layers on-surface at 0.54 over surface, and
     * both disabled states use 0.38.
     */
    private ColorStateList getMaterialThemeColorsTintList() {
        if (materialTintList == null) {
            int[] colors = new int[checkedStates.length];
            int controlActivated = ColorHelper.getColor(this, R.attr.colorControlActivated);
            int surface = ColorHelper.getColor(this, R.attr.colorSurface);
            int onSurface = ColorHelper.getColor(this, R.attr.colorOnSurface);
            colors[0] = ColorHelper.layer(surface, controlActivated, 1.0f);
            colors[1] = ColorHelper.layer(surface, onSurface, 0.54f);
            colors[2] = ColorHelper.layer(surface, onSurface, 0.38f);
            colors[3] = ColorHelper.layer(surface, onSurface, 0.38f);
            materialTintList = new ColorStateList(checkedStates, colors);
        }
        return materialTintList;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // An explicit buttonTint from XML leaves a non-null tint list, so it takes priority over
        // the theme colours.
        if (useMaterialTheme && CompoundButtonHelper.getButtonTintList(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        useMaterialTheme = useMaterialThemeColors;
        if (useMaterialThemeColors) {
            CompoundButtonHelper.setButtonTintList(this, getMaterialThemeColorsTintList());
        } else {
            // Passing null clears the tint, but the cached list is kept, so switching back does
            // not rebuild it.
            CompoundButtonHelper.setButtonTintList(this, null);
        }
    }

    public MaterialCheckBox(Context context, AttributeSet attributeSet, int defStyleAttr) {
        // The themed context has to be created before super, because the view's context, and the
        // attributes read below, come from it.
        super(ThemeHelper.createThemedContext(context, attributeSet, defStyleAttr, defaultStyle), attributeSet, defStyleAttr);
        Context themedContext = getContext();
        TypedArray attributes = ThemeHelper.obtainStyledAttributes(themedContext, attributeSet, R.styleable.MaterialCheckBox, defStyleAttr, defaultStyle);
        if (attributes.hasValue(R.styleable.MaterialCheckBox_buttonTint)) {
            CompoundButtonHelper.setButtonTintList(this, ResourceHelper.getColorStateList(themedContext, attributes, R.styleable.MaterialCheckBox_buttonTint));
        }
        this.useMaterialTheme = attributes.getBoolean(R.styleable.MaterialCheckBox_useMaterialThemeColors, false);
        // Recycled after the last read; the TypedArray must not be used after this call.
        attributes.recycle();
    }
}
