/*
 * Stand-in for the game's prefab world element: it keeps its local position, and its viewers see
 * where it moves.
 */
package net.risingworld.api.worldelements;

import net.risingworld.api.assets.PrefabAsset;
import net.risingworld.api.utils.Vector3f;

public class Prefab extends WorldElement {

    private final PrefabAsset asset;

    public Prefab(PrefabAsset asset) {
        this.asset = asset;
    }

    public void setLayer(int layer) {
    }

    public void setLocalRotation(float x, float y, float z) {
    }

    public void setLocalScale(float x, float y, float z) {
    }

    public void setComponentProperty(String component, String property, Object value) {
    }

    public void moveToLocalPosition(Vector3f position, float duration) {
        if (position.distance(localPosition) > 0) {
            localPosition = new Vector3f(position.x, position.y, position.z);
            show(this + " moved");
        }
    }

    @Override
    public String toString() {
        return asset.name + " at " + localPosition;
    }
}
