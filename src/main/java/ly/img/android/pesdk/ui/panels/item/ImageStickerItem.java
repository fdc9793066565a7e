package ly.img.android.pesdk.ui.panels.item;

import java.util.Map;

import ly.img.android.pesdk.backend.model.config.ImageStickerAsset;

/** A sticker of a category, naming its asset by id. */
public class ImageStickerItem extends AbstractIdItem {
    public ImageStickerItem(String id, String name) { super(id, name); }

    public ImageStickerAsset getData(Map<String, ImageStickerAsset> assetMap) { return assetMap.get(getId()); }
}
