/*
 * Draws the indicator as a circle centred in the locator's window rectangle, with a radius of half
 * its width by integer division (width 25 gives 12).
 */
package pure;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class CircleIndicatorDrawer implements IndicatorDrawer {
    @Override
    public void drawIndicator(Canvas canvas, Paint paint, ViewLocator locator, int id) {
        Rect rect = locator.getWindowRect();
        canvas.drawCircle(rect.centerX(), rect.centerY(), rect.width() / 2, paint);
    }
}
