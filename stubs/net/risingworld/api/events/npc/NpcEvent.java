/*
 * Stand-in for the game server's npc events: the npc and the player involved, if any.
 */
package net.risingworld.api.events.npc;

import net.risingworld.api.events.Event;
import net.risingworld.api.objects.Npc;
import net.risingworld.api.objects.Player;

public abstract class NpcEvent extends Event {

    private final Npc npc;
    private final Player relatedPlayer;

    protected NpcEvent(Npc npc, Player relatedPlayer) {
        this.npc = npc;
        this.relatedPlayer = relatedPlayer;
    }

    public Npc getNpc() {
        return npc;
    }

    public Player getRelatedPlayer() {
        return relatedPlayer;
    }
}
