package ly.img.android.pesdk.backend.model.state;

import java.util.HashMap;
import java.util.Map;

import ly.img.android.pesdk.backend.model.state.manager.Settings;

/** The assets of the editor: for each type a map id -> asset, to read or fill. */
public class AssetConfig extends Settings {
    private final Map<Class, Map> assetMaps = new HashMap<>();

    public <T> Map<String, T> getAssetMap(Class<T> assetClass) {
        if (!assetMaps.containsKey(assetClass)) {
            assetMaps.put(assetClass, new HashMap<String, T>());
        }
        return assetMaps.get(assetClass);
    }
}
