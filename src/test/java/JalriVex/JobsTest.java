package JalriVex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import host.ConsoleHost;
import net.risingworld.api.Server;
import net.risingworld.api.definitions.Npcs;
import net.risingworld.api.objects.Npc;
import net.risingworld.api.utils.Vector3f;

/**
 * Each job of the plugin, run through Main as the stand-in host joins it, from a plugin folder
 * holding a copy of assets/.
 */
class JobsTest {

    @TempDir
    Path folder;

    ConsoleHost host;

    /** A host on a new world in the plugin folder, not yet enabled. */
    ConsoleHost host() throws Exception {
        for (String asset : new String[]{"data/Data.db", "prefabs/test.bundle"}) {
            Files.createDirectories(folder.resolve("assets/" + asset).getParent());
            Files.copy(Path.of("assets", asset), folder.resolve("assets/" + asset));
        }
        host = new ConsoleHost(folder.toString(), "World");
        return host;
    }

    Npc spawn(String name, Npcs.Type type, Npcs.Behaviour behaviour) {
        return host.spawn(name, type, behaviour, new Vector3f(0, 0, 2), 0);
    }

    Connection npcsDb() throws Exception {
        return DriverManager.getConnection("jdbc:sqlite:" + folder.resolve("assets/DataBase/World/Npcs.db"));
    }

    long rows(String where) throws Exception {
        try (Connection db = npcsDb(); ResultSet result = db.createStatement().executeQuery("SELECT COUNT(*) FROM ANIMALS WHERE " + where)) {
            return result.getLong(1);
        }
    }

    @Test
    void startLoadsFoodsAndGivesSavedNpcsTheirOwner() throws Exception {
        host();
        Npc pig = spawn("pig", Npcs.Type.Animal, Npcs.Behaviour.Passive);
        Files.createDirectories(folder.resolve("assets/DataBase/World"));
        try (Connection db = npcsDb()) {
            db.createStatement().execute("CREATE TABLE ANIMALS (PLAYERID BIGINT, NPCID BIGINT, ISMATED INTEGER, MATEID BIGINT, HERDID BIGINT)");
            db.createStatement().execute("INSERT INTO ANIMALS VALUES (7, " + pig.getGlobalID() + ", 0, 0, 0)");
        }
        host.enable();

        assertEquals(7L, pig.getAttribute("Tamed"));
        assertEquals(List.of("watermelonslice", "cookie", "candycane"), InfoArrays.unicornFood);
        assertEquals(1, rows("PLAYERID = 7"));
        assertTrue(Server.listeners.contains(host.plugin));
    }
}
