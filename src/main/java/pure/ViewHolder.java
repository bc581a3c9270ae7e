/*
 * Wraps a row's item view for RecyclerView, with no extra state.
 */
package pure;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** The holder of one home grid row. */
public class ViewHolder extends RecyclerView.ViewHolder {
    public ViewHolder(View itemView) {
        super(itemView);
    }
}
