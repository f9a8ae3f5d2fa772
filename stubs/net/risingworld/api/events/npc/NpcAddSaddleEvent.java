/*
 * Stand-in for the game server's event: a player adds a saddle to an npc.
 */
package net.risingworld.api.events.npc;

import net.risingworld.api.objects.Npc;
import net.risingworld.api.objects.Player;

public class NpcAddSaddleEvent extends NpcEvent {

    public NpcAddSaddleEvent(Npc npc, Player relatedPlayer) {
        super(npc, relatedPlayer);
    }
}
