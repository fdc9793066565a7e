/*
 * Gives a list item the name an adapter shows for it.
 */
package ly.img.android.pesdk.ui.adapter;

public interface DataSourceInterface {
    String getName();
}
