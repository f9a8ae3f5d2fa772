/*
 * Stand-in for the game server's event: a player gets on an npc.
 */
package net.risingworld.api.events.player;

import net.risingworld.api.objects.Npc;
import net.risingworld.api.objects.Player;

public class PlayerMountNpcEvent extends PlayerEvent {

    private final Npc npc;

    public PlayerMountNpcEvent(Player player, Npc npc) {
        super(player);
        this.npc = npc;
    }

    public Npc getNpc() {
        return npc;
    }
}
