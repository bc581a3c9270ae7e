/*
 * Draws a 96-pixel square PNG: a background colour chosen by hashing the URL, with the title's
 * first letter in white and centred. It then writes the PNG to a file named after the hash in the
 * given folder under the files directory. The same URL always gives the same colour and file name,
 * so saving again overwrites the old file.
 */
package pure;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Saves a page icon: the first letter of its name on a colour picked from a colour array. */
public final class IconSaver {
    private static final int SIZE = 96;

    private IconSaver() {
    }

    /** Writes files/DIR/HASH.png and returns its path, or null when it cannot be written. */
    public static String save(Context context, ItemData item, String dir, int colorsRes) {
        String[] colors = context.getResources().getStringArray(colorsRes);
        // Only the URL is hashed, so two items with the same URL and different titles share one
        // file.
        int hash = item.url.hashCode();
        Bitmap bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // floorMod keeps the index non-negative for negative hashes: -7 with 5 colours gives 3,
        // where % would give -2. An empty colour array throws ArithmeticException.
        canvas.drawColor(Color.parseColor(colors[Math.floorMod(hash, colors.length)]));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(SIZE / 2f);
        paint.setTextAlign(Paint.Align.CENTER);
        // An empty title draws "?".
        String letter = item.title.isEmpty() ? "?" : item.title.substring(0, 1).toUpperCase();
        // ascent is negative, so subtracting half of ascent+descent moves the baseline down until
        // the glyph's middle sits at the centre.
        canvas.drawText(letter, SIZE / 2f, SIZE / 2f - (paint.ascent() + paint.descent()) / 2, paint);

        File folder = new File(context.getFilesDir(), dir);
        folder.mkdirs();
        // A negative hash gives an eight-digit hex name in two's-complement form, so the name
        // never contains a minus sign.
        File file = new File(folder, Integer.toHexString(hash) + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }
}
