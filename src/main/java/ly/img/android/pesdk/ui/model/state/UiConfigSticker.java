/*
 * Settings holding the sticker categories in a list that reports removals to its callbacks; its
 * handler hands out one instance.
 */
package ly.img.android.pesdk.ui.model.state;

import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.ui.panels.item.StickerCategoryItem;
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList;

public class UiConfigSticker extends Settings {
    private final DataSourceIdItemList<StickerCategoryItem> stickerLists = new DataSourceIdItemList<>();

    public DataSourceIdItemList<StickerCategoryItem> getStickerLists() { return stickerLists; }
}
