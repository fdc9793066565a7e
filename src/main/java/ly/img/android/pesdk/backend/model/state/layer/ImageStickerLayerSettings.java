/*
 * A sticker layer's asset and its tint and ink colours; each setter dispatches its own event plus
 * the class event. Colours are ARGB ints starting at 0. The saved state is an array of the three
 * values, and restoring writes the fields directly without dispatching.
 */
package ly.img.android.pesdk.backend.model.state.layer;

import ly.img.android.pesdk.backend.model.config.ImageStickerAsset;

/** A sticker layer: its asset, tint and ink colour. */
public class ImageStickerLayerSettings extends SpriteLayerSettings {
    private ImageStickerAsset stickerConfig;
    private int stickerTint;
    private int stickerInk;

    public ImageStickerLayerSettings(ImageStickerAsset stickerConfig) { this.stickerConfig = stickerConfig; }

    public ImageStickerAsset getStickerConfig() { return stickerConfig; }

    public int getStickerTint() { return stickerTint; }

    public int getStickerInk() { return stickerInk; }

    public void setStickerConfig(ImageStickerAsset stickerConfig) {
        this.stickerConfig = stickerConfig;
        notifyPropertyChanged("ImageStickerLayerSettings.CONFIG");
    }

    public void setStickerTint(int stickerTint) {
        this.stickerTint = stickerTint;
        notifyPropertyChanged("ImageStickerLayerSettings.TINT_COLOR");
    }

    public void setStickerInk(int stickerInk) {
        this.stickerInk = stickerInk;
        notifyPropertyChanged("ImageStickerLayerSettings.INK_COLOR");
    }

    /**
     * The ints are boxed here and unboxed by the Integer casts in restoreSavedState; the asset is
     * kept by reference.
     */
    @Override
    public Object createSavedState() { return new Object[]{stickerConfig, stickerTint, stickerInk}; }

    @Override
    public void restoreSavedState(Object savedState) {
        Object[] state = (Object[]) savedState;
        stickerConfig = (ImageStickerAsset) state[0];
        stickerTint = (Integer) state[1];
        stickerInk = (Integer) state[2];
    }
}
