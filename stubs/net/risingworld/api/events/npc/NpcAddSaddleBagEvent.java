/*
 * Stand-in for the game server's event: a player adds saddle bags to an npc.
 */
package net.risingworld.api.events.npc;

import net.risingworld.api.objects.Npc;
import net.risingworld.api.objects.Player;

public class NpcAddSaddleBagEvent extends NpcEvent {

    public NpcAddSaddleBagEvent(Npc npc, Player relatedPlayer) {
        super(npc, relatedPlayer);
    }
}
