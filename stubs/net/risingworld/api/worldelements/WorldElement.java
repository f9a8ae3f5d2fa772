/*
 * Stand-in for the game's world elements that a plugin shows to players: its place and who sees it.
 */
package net.risingworld.api.worldelements;

import java.util.LinkedHashSet;
import java.util.Set;

import net.risingworld.api.objects.Player;
import net.risingworld.api.utils.Vector3f;

public abstract class WorldElement {

    /** The players it was added to. */
    public final Set<Player> viewers = new LinkedHashSet<>();
    protected Vector3f localPosition = new Vector3f(0, 0, 0);

    public void setActive(boolean active) {
    }

    public void setLocalPosition(float x, float y, float z) {
        localPosition = new Vector3f(x, y, z);
    }

    public Vector3f getLocalPosition() {
        return localPosition;
    }

    protected void show(String line) {
        for (Player player : viewers) {
            player.see(line);
        }
    }
}
