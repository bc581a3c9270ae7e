/*
 * Runs the app's start and reports what ends up on screen. MainActivity is built with an
 * ACTION_MAIN Intent and the main looper is idled so posted start work runs. The activity then on
 * top has its visible texts printed and its window drawn into a 1080×1920 PNG. The optional
 * app.data system property becomes the Intent's data URI; when it is empty, no data is set.
 */
package pure;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start in its host, Robolectric: not a test. Run it with
 * mvn -q test -Dtest=AppStart [-Dapp.data=https://...]. It starts MainController and MainActivity,
 * lets the main looper run, prints the texts on screen and writes target/app-start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        String data = System.getProperty("app.data", "");
        if (!data.isEmpty()) intent.setData(Uri.parse(data));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // The screen read below is whichever activity is on top after idling, which need not be
        // the one built above.
        shadowOf(Looper.getMainLooper()).idle();
        View top = ModelHolder.getInstance().getTopActivity().getWindow().getDecorView();
        System.out.println("Screen: " + ModelHolder.getInstance().getTopActivity().getClass().getSimpleName());
        printTexts(top);
        // EXACTLY specs force the window to 1080×1920 whatever its content asks for, and layout
        // must follow measure before draw can produce anything.
        top.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        top.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        top.draw(new Canvas(bitmap));
        File png = new File("target/app-start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    /**
     * Walks the tree depth-first in child order; a view that is not VISIBLE is skipped along with
     * its whole subtree, and empty texts are not printed.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
