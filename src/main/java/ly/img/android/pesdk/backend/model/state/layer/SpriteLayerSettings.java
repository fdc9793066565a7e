package ly.img.android.pesdk.backend.model.state.layer;

import ly.img.android.pesdk.backend.model.state.LayerListSettings;

/** Base of the layers that show an image. */
public abstract class SpriteLayerSettings extends LayerListSettings.LayerSettings {
}
