/*
 * Shows the home_banners strings one at a time in a centred, padded text view; each tap advances
 * to the next banner and wraps around after the last.
 */
package pure;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.humphleo.pure.browser2.R;

/** A banner that shows one of the home banners at a time; a tap moves to the next one. */
public class BannerView extends TextView {
    public final String[] banners;
    public int index;

    public BannerView(Context context) {
        super(context);
        banners = context.getResources().getStringArray(R.array.home_banners);
        setGravity(Gravity.CENTER);
        int pad = DisplayUtils.dpToPx(context, 16f);
        setPadding(pad, pad, pad, pad);
        setBackgroundResource(R.color.home_panel);
        setTextColor(context.getResources().getColor(R.color.bp));
        // The tap passes index + 1 unreduced, and select brings it back into range.
        setOnClickListener(v -> select(index + 1));
        select(0);
    }

    public void select(int index) {
        // The modulo wraps the index: with three banners, select(3) shows banner 0 again.
        this.index = index % banners.length;
        setText(banners[this.index]);
    }
}
