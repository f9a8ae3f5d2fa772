/*
 * Stand-in for the game world: its name and its npcs by global id, kept in memory.
 */
package net.risingworld.api;

import java.util.LinkedHashMap;
import java.util.Map;

import net.risingworld.api.definitions.Npcs;
import net.risingworld.api.objects.Npc;
import net.risingworld.api.utils.Vector3f;

public class World {

    public static String name;
    public static final Map<Long, Npc> npcs = new LinkedHashMap<>();
    private static long nextGlobalID = 1;

    public static String getName() {
        return name;
    }

    public static Npc getNpc(long globalID) {
        return npcs.get(globalID);
    }

    public static Npc spawnNpc(Npcs.NpcDefinition definition, int variant, Vector3f position) {
        Npc npc = new Npc(nextGlobalID++, definition, variant, position);
        npcs.put(npc.getGlobalID(), npc);
        return npc;
    }
}
