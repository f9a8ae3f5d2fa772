/*
 * Stand-in for a prefab in an asset bundle: only its name.
 */
package net.risingworld.api.assets;

public class PrefabAsset {

    public final String name;

    private PrefabAsset(String name) {
        this.name = name;
    }

    public static PrefabAsset loadFromAssetBundle(AssetBundle bundle, String name) {
        return new PrefabAsset(name);
    }
}
