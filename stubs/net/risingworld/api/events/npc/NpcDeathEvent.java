/*
 * Stand-in for the game server's event: an npc dies of a cause.
 */
package net.risingworld.api.events.npc;

import net.risingworld.api.objects.Npc;

public class NpcDeathEvent extends NpcEvent {

    public enum Cause { OldAge, Killed }

    private final Cause cause;

    public NpcDeathEvent(Npc npc, Cause cause) {
        super(npc, null);
        this.cause = cause;
    }

    public Cause getCause() {
        return cause;
    }
}
