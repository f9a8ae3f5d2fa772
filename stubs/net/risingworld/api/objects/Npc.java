/*
 * Stand-in for the game's npc: its global id, definition, variant, name, place, rotation, lock,
 * invincibility, group id and attributes.
 */
package net.risingworld.api.objects;

import net.risingworld.api.Server;
import net.risingworld.api.World;
import net.risingworld.api.definitions.Npcs;
import net.risingworld.api.events.npc.NpcDeathEvent;
import net.risingworld.api.utils.Quaternion;
import net.risingworld.api.utils.Vector3f;

public class Npc extends Attributable {

    private final long globalID;
    private final Npcs.NpcDefinition definition;
    private final int variant;
    private String name;
    private Vector3f position;
    private Quaternion rotation = new Quaternion();
    private boolean locked;
    private boolean invincible;
    private int groupID;

    public Npc(long globalID, Npcs.NpcDefinition definition, int variant, Vector3f position) {
        this.globalID = globalID;
        this.definition = definition;
        this.variant = variant;
        this.name = definition.name;
        this.position = position;
    }

    public long getGlobalID() {
        return globalID;
    }

    public Npcs.NpcDefinition getDefinition() {
        return definition;
    }

    public int getVariant() {
        return variant;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Vector3f getPosition() {
        return position;
    }

    public void setPosition(Vector3f position) {
        this.position = position;
    }

    public Quaternion getRotation() {
        return rotation;
    }

    public void setRotation(Quaternion rotation) {
        this.rotation = rotation;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public boolean isInvincible() {
        return invincible;
    }

    public void setInvincible(boolean invincible) {
        this.invincible = invincible;
    }

    public int getGroupID() {
        return groupID;
    }

    public void setGroupID(int groupID) {
        this.groupID = groupID;
    }

    public void kill() {
        die(NpcDeathEvent.Cause.Killed);
    }

    /** Fires the death event; unless it is cancelled, the npc leaves the world. */
    public void die(NpcDeathEvent.Cause cause) {
        if (Server.triggerEvent(new NpcDeathEvent(this, cause)).isCancelled()) {
            System.out.println("npc " + globalID + " death (" + cause + ") cancelled");
        } else {
            World.npcs.remove(globalID);
            System.out.println("npc " + globalID + " died (" + cause + ")");
        }
    }

    @Override
    public String toString() {
        return "npc " + globalID + " " + definition.name + " (" + definition.type + ", " + definition.behaviour
                + ", variant " + variant + ") name \"" + name + "\" at " + position + " rotation " + rotation
                + " facing " + rotation.forward() + " locked " + locked + " invincible " + invincible
                + " group " + groupID + " attributes " + attributes;
    }
}
