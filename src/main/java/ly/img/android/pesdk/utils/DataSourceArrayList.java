/*
 * An ArrayList that reports removals by index or by range to registered callbacks, once before the
 * change and once after it. Only these two overridden removals call back; the add, change and
 * invalid callbacks of the interface are never called here.
 */
package ly.img.android.pesdk.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A list that tells its callbacks of removals. */
public class DataSourceArrayList<T> extends ArrayList<T> {
    /**
     * Copy-on-write, so a callback may add or remove callbacks while being notified.
     */
    private final List<Callback> callbacks = new CopyOnWriteArrayList<>();

    public void addCallback(Callback callback) { callbacks.add(callback); }

    public void removeCallback(Callback callback) { callbacks.remove(callback); }

    @Override
    public T remove(int index) {
        for (Callback callback : callbacks) {
            callback.beforeListItemRemoved(this, index);
        }
        T item = super.remove(index);
        for (Callback callback : callbacks) {
            callback.listItemRemoved(this, index);
        }
        return item;
    }

    @Override
    protected void removeRange(int fromIndex, int toIndex) {
        for (Callback callback : callbacks) {
            // The before call gets a count and the after call the exclusive end: removeRange(1, 3)
            // sends (1, 2), then (1, 3).
            callback.beforeListItemsRemoved(this, fromIndex, toIndex - fromIndex);
        }
        super.removeRange(fromIndex, toIndex);
        for (Callback callback : callbacks) {
            callback.listItemsRemoved(this, fromIndex, toIndex);
        }
    }

    public interface Callback {
        void listInvalid(List list);

        void listItemChanged(List list, int pos);

        void listItemAdded(List list, int pos);

        void listItemsAdded(List list, int posStart, int count);

        void listItemRemoved(List list, int pos);

        void listItemsRemoved(List list, int posStart, int posEnd);

        void beforeListItemRemoved(List list, int pos);

        void beforeListItemsRemoved(List list, int pos, int count);
    }
}
