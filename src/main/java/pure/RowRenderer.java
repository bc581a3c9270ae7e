/*
 * Supplies a styled ItemView and its binding for one row type of the home grid. Subclasses only
 * have to give label, and may override the span or the binding.
 */
package pure;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.humphleo.pure.browser2.R;

/** Makes and binds the rows of one view type of the home grid; rows span the whole width by default. */
public abstract class RowRenderer {

    public int getSpanSize(int spanCount) {
        // Full width: with spanCount 4, the row takes all 4 columns.
        return spanCount;
    }

    public ItemView create(ViewGroup parent) {
        Context context = parent.getContext();
        ItemView view = new ItemView(context);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // 12 dp of padding, converted to pixels. The text size of 14 is in sp, the default unit of
        // setTextSize(float).
        int pad = DisplayUtils.dpToPx(context, 12f);
        view.setPadding(pad, pad, pad, pad);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setTextColor(context.getResources().getColor(R.color.bp));
        view.setTextSize(14f);
        return view;
    }

    public void bind(ItemView view, Object data, ItemCallback callback) {
        view.bind(data, label(view.getContext(), data), callback);
    }

    protected abstract CharSequence label(Context context, Object data);
}
