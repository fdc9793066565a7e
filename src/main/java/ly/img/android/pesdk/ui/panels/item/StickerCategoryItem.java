/*
 * A named category holding a fixed-size list of sticker items; the same item may appear more than
 * once.
 */
package ly.img.android.pesdk.ui.panels.item;

import java.util.Arrays;
import java.util.List;

public class StickerCategoryItem extends AbstractIdItem {
    private final List<ImageStickerItem> stickerList;

    public StickerCategoryItem(String id, String name, ImageStickerItem... stickers) {
        super(id, name);
        stickerList = Arrays.asList(stickers);
    }

    public List<ImageStickerItem> getStickerList() { return stickerList; }
}
