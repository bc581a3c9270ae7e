/*
 * Builds the progress bar from an attribute set, lays it out at 100×100 and draws it. It then
 * reads back, through Robolectric's canvas shadows, what each layer drew: the background round
 * rect on the given canvas, the ring on ringCanvas and the progress wedge on holeCanvas. Finally
 * it checks that a redraw wipes holeBitmap first.
 */
package net.nc.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.humphleo.pure.browser2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCanvas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric supplies the Activity, the attribute set and the canvas shadows that the test reads.
 */
@RunWith(RobolectricTestRunner.class)
public class CircleProgressBarTest {
    @Test
    public void drawsBackgroundAndProgressWedgeFromItsAttributes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The colours are ARGB strings. "#FFFF0000" is opaque red for progress and "#FF0000FF" is
        // opaque blue for the background, matching Color.RED and Color.BLUE below.
        CircleProgressBar bar = new CircleProgressBar(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.cpbProgressColor, "#FFFF0000")
                .addAttribute(R.attr.cpbBackgroundColor, "#FF0000FF")
                .addAttribute(R.attr.cpbStyle, "1")
                .addAttribute(R.attr.cpbProgress, "90")
                .addAttribute(R.attr.cpbStrokeWidth, "7")
                .build());
        // EXACTLY specs fix both sides at 100 px, so layout and drawing use a known square.
        bar.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 100, 100);
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        bar.draw(canvas);
        // The first arc on holeCanvas starts at 270 degrees, sweeps 90, is filled to the centre,
        // and uses the 7 px stroke width from the attributes.
        ShadowCanvas.ArcPaintHistoryEvent wedge = shadowOf(bar.holeCanvas).getDrawnArc(0);
        assertEquals(270f, wedge.startAngle, 0f);
        assertEquals(90f, wedge.sweepAngle, 0f);
        assertTrue(wedge.useCenter);
        assertEquals(7f, wedge.paint.getStrokeWidth(), 0f);
        assertEquals(Color.BLUE, shadowOf(canvas).getDrawnRoundRect(0).paint.getColor());
        assertEquals(Color.RED, shadowOf(bar.ringCanvas).getDrawnRoundRect(0).paint.getColor());
        bar.setProgress(10);
        assertEquals(45, bar.progress);

        // The wedge drawn before (this graphics mode keeps no arc pixels: one is set) is gone
        // when the smaller progress is drawn.
        bar.holeBitmap.setPixel(90, 50, Color.RED);
        // This draw must clear holeBitmap before painting the smaller wedge, or the red pixel at
        // (90, 50) would survive.
        bar.draw(canvas);
        assertEquals(Color.TRANSPARENT, bar.holeBitmap.getPixel(90, 50));
    }
}
