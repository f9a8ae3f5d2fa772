/*
 * Runs the plugin through ConsoleHost, one behaviour per test, asserting on what players were
 * shown and on the plugin's SQLite rows. Each test first calls host() or start(). These copy the
 * assets into a fresh temporary folder and build a host, which clears the static world, players,
 * timers and listeners left by earlier tests. Helpers turn actions into host calls: x presses X at
 * an npc, pick chooses menu entries, and tame feeds through the hungry cycle. Timer.advance moves
 * the game clock so the plugin's timers fire in order. owners reads the ANIMALS table the plugin
 * keeps in the world's Npcs.db.
 */
package JalriVex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import host.ConsoleHost;
import net.risingworld.api.Server;
import net.risingworld.api.Timer;
import net.risingworld.api.World;
import net.risingworld.api.definitions.Npcs;
import net.risingworld.api.events.npc.NpcDeathEvent;
import net.risingworld.api.objects.Item;
import net.risingworld.api.objects.Npc;
import net.risingworld.api.objects.Player;
import net.risingworld.api.utils.Key;
import net.risingworld.api.utils.MouseButton;
import net.risingworld.api.utils.Vector3f;

/**
 * Each thing the plugin does, run through Main as the stand-in host joins it, from a plugin folder
 * holding a copy of assets/.
 */
class MainTest {

    /**
     * A new empty folder for each test, so every test starts with no Npcs.db.
     */
    @TempDir
    Path folder;

    ConsoleHost host;

    /** A host on a new world in the plugin folder, not yet enabled. */
    ConsoleHost host() throws Exception {
        // Files.copy is called without REPLACE_EXISTING, so host() may run only once per test; a
        // second call would throw FileAlreadyExistsException.
        for (String asset : new String[]{"data/Data.db", "prefabs/test.bundle"}) {
            Files.createDirectories(folder.resolve("assets/" + asset).getParent());
            Files.copy(Path.of("assets", asset), folder.resolve("assets/" + asset));
        }
        // Building the host resets the static World, Server, Timer and Plugin state, which keeps
        // tests from seeing each other's npcs, players or timers.
        host = new ConsoleHost(folder.toString(), "World");
        return host;
    }

    /** An enabled host with player 1 connected. */
    Player start() throws Exception {
        // enable reads plugin.yml from the classpath, creates the main class, gives it this folder
        // and calls onEnable.
        host().enable();
        // A new uid fires PlayerConnectEvent; connectRegistersKeysAndInput shows that the plugin
        // registers its keys and mouse input only then.
        return host.player("1");
    }

    Npc spawn(String name, Npcs.Type type, Npcs.Behaviour behaviour) {
        return host.spawn(name, type, behaviour, new Vector3f(0, 0, 2), 0);
    }

    /** The current player looks at the npc and presses X. */
    void x(Npc npc) {
        // The key event carries no target, so the npc is chosen through lookingAt; host.key's
        // result is ignored here.
        host.player.lookingAt = npc.getGlobalID();
        host.key(Key.X);
    }

    /** The current player tames the npc with that food: X, then fed at each of three hungry steps. */
    Npc tame(Npc npc, String food) {
        // Four items cover one bite at the first X and one at each of the three hungry steps,
        // because each feed takes one item (four = 1 + 3).
        host.equip(new Item(food, 4));
        x(npc);
        for (int step = 0; step < 3; step++) {
            // Thirty seconds turns the npc hungry again, as the label checks in
            // xTamesPassiveAnimalWithItsFood show.
            Timer.advance(30);
            x(npc);
        }
        // The last half-minute lets the taming timer finish, after which the player is told "Tamed
        // Npc!".
        Timer.advance(30);
        return npc;
    }

    Npc horse() {
        return spawn("horse", Npcs.Type.Mount, Npcs.Behaviour.Passive);
    }

    Npc tamedPig() {
        return tame(spawn("pig", Npcs.Type.Animal, Npcs.Behaviour.Passive), "carrot");
    }

    static String last(Player player) {
        // Throws IndexOutOfBoundsException when the player has seen nothing yet.
        return player.seen.get(player.seen.size() - 1);
    }

    /** The owner opens the npc's menu and picks these entries in turn. */
    void pick(Npc npc, String... entries) {
        // The host clears the menu before calling it, so an entry can open a follow-up menu and
        // the next entry in the list answers that one.
        x(npc);
        for (String entry : entries) {
            // The entry is the failure message, naming which pick found no open menu or no such
            // entry.
            assertTrue(host.pick(entry), entry);
        }
    }

    Connection npcsDb() throws Exception {
        // The path contains the world name given in host(), so it matches the file the plugin
        // opens for "World".
        return DriverManager.getConnection("jdbc:sqlite:" + folder.resolve("assets/DataBase/World/Npcs.db"));
    }

    /** The owners in the npc's ANIMALS rows. */
    List<Long> owners(Npc npc) throws Exception {
        // Each call opens its own connection, and try-with-resources closes it again, so the
        // plugin's own connection is left alone.
        try (Connection db = npcsDb(); PreparedStatement query = db.prepareStatement("SELECT PLAYERID FROM ANIMALS WHERE NPCID = ?")) {
            query.setLong(1, npc.getGlobalID());
            List<Long> owners = new ArrayList<>();
            // A duplicated row would show up twice, for example [1, 1], which the List.of
            // comparisons would reject.
            for (ResultSet result = query.executeQuery(); result.next(); ) {
                owners.add(result.getLong(1));
            }
            return owners;
        }
    }

    @Test
    void startLoadsFoodsAndGivesSavedNpcsTheirOwner() throws Exception {
        // The host is not enabled yet, so the table can be seeded before onEnable reads it.
        host();
        Npc pig = spawn("pig", Npcs.Type.Animal, Npcs.Behaviour.Passive);
        Files.createDirectories(folder.resolve("assets/DataBase/World"));
        try (Connection db = npcsDb()) {
            db.createStatement().execute("CREATE TABLE ANIMALS (PLAYERID BIGINT, NPCID BIGINT, ISMATED INTEGER, MATEID BIGINT, HERDID BIGINT)");
            // The first row's npc is no longer in the world.
            PreparedStatement insert = db.prepareStatement("INSERT INTO ANIMALS VALUES (7, 999, 0, 0, 0), (7, ?, 0, 0, 0)");
            insert.setLong(1, pig.getGlobalID());
            insert.execute();
        }
        // onEnable reads both rows; only the second has an npc in the world.
        host.enable();

        // The Tamed attribute holds the PLAYERID from the row, 7 here.
        assertEquals(7L, pig.getAttribute("Tamed"));
        assertEquals(List.of("watermelonslice", "cookie", "candycane"), InfoArrays.unicornFood);
        assertEquals(List.of(7L), owners(pig));
        assertTrue(Server.listeners.contains(host.plugin));
    }

    @Test
    void restartKeepsTamedNpcsOwner() throws Exception {
        start();
        Npc pig = tamedPig();
        // The restart clears every npc and player attribute and all timers, so ownership can only
        // come back from Npcs.db.
        host.restart();

        x(pig);
        assertEquals("menu: Teleport | Move Npc | Rename Npc | Lock/Unlock | Release Npc", last(host.player));
        x(pig);
        host.player("2");
        x(pig);
        assertEquals("status: This npc is not your's!", last(host.player));
    }

    @Test
    void connectRegistersKeysAndInput() throws Exception {
        host().enable();
        // Player 9 was never connected, so no keys were registered for it and host.key fires
        // nothing.
        host.player = new Player("9");
        assertFalse(host.key(Key.X));

        Player player = host.player("1");
        for (Key key : new Key[]{Key.O, Key.P, Key.X, Key.Enter, Key.LeftArrow, Key.RightArrow, Key.Escape}) {
            assertTrue(player.reportsKey(key), key.name());
        }
        assertTrue(player.reportsMouse());
    }

    @Test
    void xTamesPassiveAnimalWithItsFood() throws Exception {
        Player player = start();
        Npc pig = spawn("pig", Npcs.Type.Animal, Npcs.Behaviour.Passive);
        String eats = "status: <color=green>This npc eats <color=white>[apple, carrot, corncob, potato, pumpkinslice, sugarbeet]</color>";
        x(pig);
        assertEquals(eats, last(player));
        // Steak is not on the pig's list, so the same list is shown again.
        host.equip(new Item("steak", 1));
        x(pig);
        assertEquals(eats, last(player));

        host.equip(new Item("carrot", 1));
        x(pig);
        assertEquals("now sees label \"Full\"", last(player));
        // Feeding took the single carrot and emptied the focused quickslot.
        assertNull(player.getEquippedItem());
        host.equip(new Item("carrot", 3));
        x(pig);
        // Feeding a full npc is refused.
        assertEquals("status: <color=red>I'm Not Hungry!</color>", last(player));
        for (int step = 0; step < 3; step++) {
            Timer.advance(30);
            assertEquals("label: Hungry", last(player));
            x(pig);
            assertEquals("label: Full", last(player));
        }
        Timer.advance(30);

        // After three hungry and fed rounds plus a last 30 seconds, taming completes.
        assertEquals("status: Tamed Npc!", last(player));
        assertEquals(1L, pig.getAttribute("Tamed"));
        assertTrue(pig.isLocked() && pig.isInvincible());
        assertEquals(-1, pig.getGroupID());
        assertEquals(List.of(1L), owners(pig));
    }

    @Test
    void xTamesMountAndUnicornEatsItsOwnFood() throws Exception {
        Player player = start();
        Npc horse = horse();
        Npc unicorn = host.spawn("horse", Npcs.Type.Mount, Npcs.Behaviour.Passive, new Vector3f(0, 0, 2), 14);
        host.equip(new Item("cookie", 1));
        // Cookie is not on the horse's list; the unicorn's food comes from InfoArrays.unicornFood,
        // checked in the first test.
        x(horse);
        assertEquals("status: <color=green>This npc eats <color=white>[apple, carrot, sugarbeet]</color>", last(player));

        tame(unicorn, "cookie");
        assertEquals("status: Tamed Npc!", last(player));
        assertEquals(List.of(1L), owners(unicorn));
    }

    @Test
    void ownerMenuOnlyForOwner() throws Exception {
        start();
        Npc pig = tamedPig();
        pick(pig, "Teleport");
        assertEquals("status: Currently Unavailable", last(host.player));

        host.player("2");
        x(pig);
        assertEquals("status: This npc is not your's!", last(host.player));
        assertNull(host.player.menu);
    }

    @Test
    void moveNpcPlacesItAtTheArrowFacingThePlayer() throws Exception {
        Player player = start();
        Npc pig = tamedPig();
        pig.setLocked(false);
        pick(pig, "Move Npc");
        player.aim = new Vector3f(5, 0, 5);
        // Each second of game time moves the arrow to the current aim, so the last aim, (6, 0, 8),
        // is where it ends.
        Timer.advance(1);
        player.aim = new Vector3f(6, 0, 8);
        Timer.advance(1);
        assertEquals("Move_Arrow.prefab at (6.0, 0.0, 8.0) moved", last(player));

        host.click(MouseButton.Left);
        assertEquals("(6.0, 0.0, 8.0)", pig.getPosition().toString());
        Vector3f facing = pig.getRotation().forward();
        // (-0.6, -0.8) is the unit vector from (6, 0, 8) toward the origin: (-6, -8) divided by
        // its length 10.
        assertEquals(-0.6f, facing.x, 1e-5);
        assertEquals(-0.8f, facing.z, 1e-5);
        assertTrue(pig.isLocked());
        assertEquals("no longer sees Move_Arrow.prefab at (6.0, 0.0, 8.0)", last(player));

        player.aim = new Vector3f(1, 0, 1);
        Timer.advance(1);
        // The move ended with the first click, so a later click leaves the pig where it was.
        host.click(MouseButton.Left);
        assertEquals("(6.0, 0.0, 8.0)", pig.getPosition().toString());
    }

    @Test
    void renameKeepsTheNameOnAnEmptyOrDismissedBox() throws Exception {
        start();
        Npc pig = tamedPig();
        pick(pig, "Rename Npc");
        host.type("Babe");
        pick(pig, "Rename Npc");
        // Both an empty answer and a dismissed box (null) keep the earlier name.
        host.type("");
        pick(pig, "Rename Npc");
        host.type(null);
        assertEquals("Babe", pig.getName());
    }

    @Test
    void lockUnlockToggles() throws Exception {
        start();
        Npc pig = tamedPig();
        pick(pig, "Lock/Unlock");
        assertFalse(pig.isLocked());
        pick(pig, "Lock/Unlock");
        assertTrue(pig.isLocked());
    }

    @Test
    void releaseKillOrCancel() throws Exception {
        Player player = start();
        Npc pig = tamedPig();
        String spared = "status: pig Says : Thank you for sparing me !";
        // Each cancel path, Cancel or a CANCEL after Release or Kill, spares the npc and keeps its
        // ANIMALS row.
        pick(pig, "Release Npc", "Cancel");
        assertEquals(spared, last(player));
        pick(pig, "Release Npc", "Release", "CANCEL");
        assertEquals(spared, last(player));
        pick(pig, "Release Npc", "Kill", "CANCEL");
        assertEquals(spared, last(player));
        assertEquals(List.of(1L), owners(pig));

        // Release removes the Tamed attribute, the lock and the row, but the npc stays in the
        // world.
        pick(pig, "Release Npc", "Release", "RELEASE");
        assertEquals("text: realeased npc " + pig.getGlobalID(), last(player));
        assertFalse(pig.hasAttribute("Tamed") || pig.isLocked());
        assertEquals(List.of(), owners(pig));

        Npc other = tamedPig();
        // Kill removes both the npc from the world and its row.
        pick(other, "Release Npc", "Kill", "KILL");
        assertNull(World.getNpc(other.getGlobalID()));
        assertEquals(List.of(), owners(other));
    }

    @Test
    void deathOfOldAgeIsCancelledOnlyForTamedNpcs() throws Exception {
        start();
        Npc wild = spawn("pig", Npcs.Type.Animal, Npcs.Behaviour.Passive);
        Npc pig = tamedPig();
        // An old-age death of a tamed npc is cancelled and its row is kept; a wild npc dies
        // normally.
        pig.die(NpcDeathEvent.Cause.OldAge);
        assertEquals(pig, World.getNpc(pig.getGlobalID()));
        assertEquals(List.of(1L), owners(pig));
        wild.die(NpcDeathEvent.Cause.OldAge);
        assertNull(World.getNpc(wild.getGlobalID()));

        // A death by any other cause, here Killed, removes the npc and its row.
        pig.die(NpcDeathEvent.Cause.Killed);
        assertNull(World.getNpc(pig.getGlobalID()));
        assertEquals(List.of(), owners(pig));
    }

    @Test
    void saddleOnlyForTheOwner() throws Exception {
        start();
        Npc horse = tame(horse(), "apple");
        Npc wild = horse();
        // For the owner, none of the events is cancelled.
        assertFalse(host.use("saddle", horse) || host.use("unsaddle", horse));

        host.player("2");
        assertTrue(host.use("saddle", horse) && host.use("unsaddle", horse));
        assertEquals("status: This is not your mount", last(host.player));
        // A wild mount's saddle and unsaddle are cancelled, each with its own message.
        assertTrue(host.use("saddle", wild));
        assertEquals("status: this mount needs tamed first", last(host.player));
        assertTrue(host.use("unsaddle", wild));
        assertEquals("status: this mount needs tamed and saddled first", last(host.player));
    }

    @Test
    void saddleBagsOnlyForTheOwnerOfATamedNpc() throws Exception {
        start();
        Npc horse = tame(horse(), "apple");
        Npc wild = horse();
        assertFalse(host.use("bag", horse) || host.use("unbag", horse));

        host.player("2");
        assertTrue(host.use("bag", horse) && host.use("unbag", horse));
        assertEquals("status: This is not your mount", last(host.player));
        // A wild mount's bag events go ahead; the unbag ends with a yell to the player.
        assertFalse(host.use("bag", wild));
        assertFalse(host.use("unbag", wild));
        assertEquals("yell: This npc is not protected, please retame this mount!", last(host.player));
    }

    @Test
    void ridingOnlyForTheOwnerOfATamedNpc() throws Exception {
        start();
        Npc horse = tame(horse(), "apple");
        Npc wild = horse();
        assertFalse(host.use("mount", horse));

        host.player("2");
        assertTrue(host.use("mount", horse));
        assertEquals("status: This is not your mount", last(host.player));
        assertFalse(host.use("mount", wild));
        assertEquals("yell: This npc is not protected, please retame this mount!", last(host.player));
    }

    @Test
    void unfedNpcFailsTamingAndCanBeTamedAgain() throws Exception {
        Player player = start();
        Npc pig = spawn("pig", Npcs.Type.Animal, Npcs.Behaviour.Passive);
        host.equip(new Item("carrot", 5));
        x(pig);
        // Sixty seconds without the second feed ends the taming: the Hungry label goes and the
        // Taming attribute is removed.
        Timer.advance(60);
        assertEquals("status: Taming Failed", last(player));
        assertEquals("no longer sees label \"Hungry\"", player.seen.get(player.seen.size() - 2));
        assertFalse(pig.hasAttribute("Taming"));

        // The failed attempt leaves the pig free to be tamed again from the start.
        tame(pig, "carrot");
        assertEquals("status: Tamed Npc!", last(player));
    }

    @Test
    void onlyTheTamerFeedsAndOnlyPassiveAnimalsAndMountsAnswer() throws Exception {
        Player player = start();
        Npc pig = spawn("pig", Npcs.Type.Animal, Npcs.Behaviour.Passive);
        host.equip(new Item("carrot", 5));
        x(pig);
        Timer.advance(30);

        Player other = host.player("2");
        host.equip(new Item("carrot", 5));
        x(pig);
        assertEquals("status: This npc is deing tamed by someone else!", last(other));
        // A feed from a player other than the tamer is refused, so the pig stays hungry.
        assertEquals(true, pig.getAttribute("Is_Hungry"));

        x(spawn("wolf", Npcs.Type.Animal, Npcs.Behaviour.Aggressive));
        x(spawn("guard", Npcs.Type.Human, Npcs.Behaviour.Passive));
        // Player 2's only message is the refusal, so neither the aggressive animal nor the passive
        // human answered X.
        assertEquals(1, other.seen.size());
        // Taming still holds the uid of the first player, 1.
        assertEquals(1L, pig.getAttribute("Taming"));
    }
}
