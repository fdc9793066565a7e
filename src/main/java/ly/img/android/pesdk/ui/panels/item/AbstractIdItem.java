/*
 * A list item with an id and a display name, both fixed at construction; getName supplies an
 * adapter's row text.
 */
package ly.img.android.pesdk.ui.panels.item;

import ly.img.android.pesdk.ui.adapter.DataSourceInterface;

public abstract class AbstractIdItem implements DataSourceInterface {
    private final String id;
    private final String name;

    public AbstractIdItem(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() { return id; }

    @Override
    public String getName() { return name; }
}
