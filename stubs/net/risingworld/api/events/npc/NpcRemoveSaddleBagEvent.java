/*
 * Stand-in for the game server's event: a player removes saddle bags from an npc.
 */
package net.risingworld.api.events.npc;

import net.risingworld.api.objects.Npc;
import net.risingworld.api.objects.Player;

public class NpcRemoveSaddleBagEvent extends NpcEvent {

    public NpcRemoveSaddleBagEvent(Npc npc, Player relatedPlayer) {
        super(npc, relatedPlayer);
    }
}
