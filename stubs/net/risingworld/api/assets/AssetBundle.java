/*
 * Stand-in for the game's asset bundle: there is no art here, so it only checks that the file is there.
 */
package net.risingworld.api.assets;

import java.io.File;

public class AssetBundle {

    public static AssetBundle loadFromFile(String path) {
        if (!new File(path).isFile()) {
            throw new IllegalArgumentException("No asset bundle at " + path);
        }
        return new AssetBundle();
    }
}
