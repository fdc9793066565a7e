/*
 * A removal-reporting list restricted to items that carry an id.
 */
package ly.img.android.pesdk.ui.utils;

import ly.img.android.pesdk.ui.panels.item.AbstractIdItem;
import ly.img.android.pesdk.utils.DataSourceArrayList;

public class DataSourceIdItemList<T extends AbstractIdItem> extends DataSourceArrayList<T> {
}
