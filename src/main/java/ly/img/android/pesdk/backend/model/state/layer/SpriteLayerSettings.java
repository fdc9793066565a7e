/*
 * An abstract layer type between the layer base and sticker layers.
 */
package ly.img.android.pesdk.backend.model.state.layer;

import ly.img.android.pesdk.backend.model.state.LayerListSettings;

public abstract class SpriteLayerSettings extends LayerListSettings.LayerSettings {
}
