package ly.img.android.pesdk.ui.adapter;

/** An item that a {@link DataSourceListAdapter} shows. */
public interface DataSourceInterface {
    String getName();
}
