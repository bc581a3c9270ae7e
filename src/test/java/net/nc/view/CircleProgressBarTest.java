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
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CircleProgressBarTest {
    @Test
    public void progressWedgeShowsBackgroundThroughTheBar() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CircleProgressBar bar = new CircleProgressBar(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.cpbProgressColor, "#FFFF0000")
                .addAttribute(R.attr.cpbBackgroundColor, "#FF0000FF")
                .addAttribute(R.attr.cpbStyle, "1")
                .addAttribute(R.attr.cpbProgress, "90")
                .build());
        bar.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 100, 100);
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        bar.draw(new Canvas(bitmap));
        // The 90 degree wedge from 12 o'clock clockwise cuts the bar: the background shows there.
        assertEquals(Color.BLUE, bitmap.getPixel(75, 25));
        assertEquals(Color.RED, bitmap.getPixel(25, 75));
        assertEquals(Color.RED, bitmap.getPixel(25, 25));
    }
}
