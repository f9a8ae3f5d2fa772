/*
 * Stand-in for the game server's event: a player removes a saddle from an npc.
 */
package net.risingworld.api.events.npc;

import net.risingworld.api.objects.Npc;
import net.risingworld.api.objects.Player;

public class NpcRemoveSaddleEvent extends NpcEvent {

    public NpcRemoveSaddleEvent(Npc npc, Player relatedPlayer) {
        super(npc, relatedPlayer);
    }
}
