/*
 * Toolbar view built entirely in code: a single bold 18sp title showing the app name, vertically
 * centred and coloured with R.color.bp from the resources.
 */
package pure;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.TextView;

import com.humphleo.pure.browser2.R;

/** The home header: the app's name as its one tab, which is the home tab (R.id.ld). */
public class HeaderView extends ToolbarView {

    public HeaderView(Context context) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        TextView title = new TextView(context);
        title.setId(R.id.ld);
        title.setText(R.string.app_name);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setTextSize(18f);
        title.setTextColor(context.getResources().getColor(R.color.bp));
        addView(title);
    }
}
