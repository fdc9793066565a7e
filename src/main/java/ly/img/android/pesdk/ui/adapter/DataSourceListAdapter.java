/*
 * Binds a list of named items to plain TextView rows for a RecyclerView. When the list is a
 * DataSourceArrayList, the adapter subscribes to it and turns its removal callbacks into
 * item-removed notifications. A row click first stores the item as the selection, which rebinds
 * all rows, then passes the item to the click listener.
 */
package ly.img.android.pesdk.ui.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import ly.img.android.pesdk.utils.DataSourceArrayList;

/** Shows the names of items, the selected one in blue; a click selects and dispatches an item. */
public class DataSourceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements DataSourceArrayList.Callback {
    private List<? extends DataSourceInterface> data;
    private OnItemClickListener onItemClickListener;
    private DataSourceInterface selection;

    public void setData(List<? extends DataSourceInterface> data) {
        this.data = data;
        // Only this list type reports removals; with any other list, removals show only when
        // something rebinds the rows.
        if (data instanceof DataSourceArrayList) {
            ((DataSourceArrayList) data).addCallback(this);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) { this.onItemClickListener = onItemClickListener; }

    /**
     * Out-of-range positions, including any position on an empty or unset list, give null, which
     * dispatchOnItemClick then ignores.
     */
    public DataSourceInterface getEntityAt(int position) { return position >= 0 && position < getItemCount() ? data.get(position) : null; }

    /**
     * -1 when the entity is not in the list.
     */
    public int getPosition(DataSourceInterface entity) { return data.indexOf(entity); }

    public void dispatchOnItemClick(int position) { dispatchOnItemClick(getEntityAt(position)); }

    public void dispatchOnItemClick(DataSourceInterface entity) {
        if (entity != null) {
            // A listener must be set before any non-null item is dispatched.
            onItemClickListener.onItemClick(entity);
        }
    }

    public void setSelection(int position) { setSelection(getEntityAt(position)); }

    public void setSelection(DataSourceInterface entity) {
        // onBindViewHolder compares the selection by identity, so an item object placed in several
        // rows highlights all of them.
        selection = entity;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() { return data == null ? 0 : data.size(); }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // ViewHolder is abstract, hence the empty anonymous subclass.
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {};
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final DataSourceInterface entity = data.get(position);
        TextView textView = (TextView) holder.itemView;
        textView.setText(entity.getName());
        textView.setTextColor(entity == selection ? Color.BLUE : Color.BLACK);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The selection is stored and the rows rebound before the listener runs.
                setSelection(entity);
                dispatchOnItemClick(entity);
            }
        });
    }

    @Override
    public void listItemRemoved(List list, int pos) { notifyItemRemoved(pos); }

    /**
     * posEnd is exclusive: removeRange(1, 3) arrives as (1, 3) and removes two rows starting at
     * position 1.
     */
    @Override
    public void listItemsRemoved(List list, int posStart, int posEnd) { notifyItemRangeRemoved(posStart, posEnd - posStart); }

    /**
     * Only removals are forwarded; the other callbacks do nothing here.
     */
    @Override
    public void listInvalid(List list) {}

    @Override
    public void listItemChanged(List list, int pos) {}

    @Override
    public void listItemAdded(List list, int pos) {}

    @Override
    public void listItemsAdded(List list, int posStart, int count) {}

    @Override
    public void beforeListItemRemoved(List list, int pos) {}

    @Override
    public void beforeListItemsRemoved(List list, int pos, int count) {}

    public interface OnItemClickListener<T> {
        void onItemClick(T entity);
    }
}
