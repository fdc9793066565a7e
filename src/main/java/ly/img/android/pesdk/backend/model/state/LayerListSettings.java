/*
 * Holds the ordered layers and the selected one, and snapshots both for history. A snapshot keeps
 * the layer objects themselves next to each layer's own saved state, so a restore refills the list
 * with the same instances, in their saved order, after restoring each one.
 */
package ly.img.android.pesdk.backend.model.state;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import ly.img.android.pesdk.backend.model.state.manager.Settings;

/** The layers in order and the selected one. */
public class LayerListSettings extends Settings {
    private final List<LayerSettings> layers = new ArrayList<>();
    private LayerSettings selected;

    public List<LayerSettings> getLayers() { return layers; }

    public LayerSettings getSelected() { return selected; }

    public void setSelected(LayerSettings selected) { this.selected = selected; }

    public void addLayer(LayerSettings layer) {
        // Binding first lets the layer's setters dispatch through this same handler.
        layer.bindStateHandler(getStateHandler());
        layers.add(layer);
    }

    @Override
    public Object createSavedState() {
        Map<LayerSettings, Object> layerStates = new LinkedHashMap<>();
        for (LayerSettings layer : layers) {
            layerStates.put(layer, layer.createSavedState());
        }
        // The selection is saved by reference, so after a restore it is one of the restored layers
        // or null.
        return new Object[]{layerStates, selected};
    }

    @Override
    public void restoreSavedState(Object savedState) {
        // Layers added after the snapshot are dropped; neither this nor addLayer or setSelected
        // dispatches an event.
        layers.clear();
        for (Map.Entry<LayerSettings, Object> entry : ((Map<LayerSettings, Object>) ((Object[]) savedState)[0]).entrySet()) {
            entry.getKey().restoreSavedState(entry.getValue());
            layers.add(entry.getKey());
        }
        selected = (LayerSettings) ((Object[]) savedState)[1];
    }

    public abstract static class LayerSettings extends Settings {
    }
}
