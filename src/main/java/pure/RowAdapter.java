/*
 * Feeds a RecyclerView from a list of rows, each holding a view type and its data. The type picks
 * a renderer from the map, which creates the row's view, binds it and gives its span size.
 */
package pure;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The home grid's rows, each drawn by the renderer of its view type. */
public class RowAdapter extends RecyclerView.Adapter<ViewHolder> {

    public static class Row {
        public final int type;
        public final Object data;

        public Row(int type, Object data) {
            this.type = type;
            this.data = data;
        }
    }

    /**
     * Every row type must be a key in this map, or the lookups below return null and throw
     * NullPointerException.
     */
    public final Map<Integer, RowRenderer> renderers;
    public final ItemCallback callback;
    public List<Row> rows = new ArrayList<>();

    public RowAdapter(Map<Integer, RowRenderer> renderers, ItemCallback callback) {
        this.renderers = renderers;
        this.callback = callback;
    }

    public void setRows(List<Row> rows) {
        // The list is kept as given, not copied, and every row is bound again.
        this.rows = rows;
        notifyDataSetChanged();
    }

    public int getSpanSize(int position, int spanCount) {
        return renderers.get(rows.get(position).type).getSpanSize(spanCount);
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position).type;
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(renderers.get(viewType).create(parent));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Row row = rows.get(position);
        // The cast holds for views made by RowRenderer.create, which always returns an ItemView.
        renderers.get(row.type).bind((ItemView) holder.itemView, row.data, callback);
    }
}
