/*
 * Single-method drawing interface; the id is passed along with the canvas, paint and locator.
 */
package pure;

import android.graphics.Canvas;
import android.graphics.Paint;

/** Draws an indicator over the view that a locator finds. */
public interface IndicatorDrawer {
    void drawIndicator(Canvas canvas, Paint paint, ViewLocator locator, int id);
}
