package ly.img.android.pesdk.backend.model.config;

/** A sticker image and which of its colours can be changed. */
public class ImageStickerAsset {
    public enum OPTION_MODE { NO_OPTIONS, TINT_STICKER, INK_STICKER }

    private final String id;
    private final OPTION_MODE optionMode;

    public ImageStickerAsset(String id, OPTION_MODE optionMode) {
        this.id = id;
        this.optionMode = optionMode;
    }

    public String getId() { return id; }

    public OPTION_MODE getOptionMode() { return optionMode; }
}
