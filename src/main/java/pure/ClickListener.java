/*
 * Callbacks that supply text for a view from a context, an input string and possibly an activity,
 * and receive clicks, touches and layout changes.
 */
package pure;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

public interface ClickListener {
    String getReportedText(Context context, String input, View view);

    void onViewClick(View view);

    String getActivityText(Context context, String input, View view, Activity activity);

    String getDefaultText(Context context);

    void onTouch(MotionEvent event);

    void onLayoutChanged(int i, int i2, int i3);
}
