/*
 * Stand-in for the game server that loads this plugin: a console host. It reads plugin.yml,
 * creates the main class, gives it its folder and enables it, then plays the server's part for
 * the commands typed on standard input, one a line, acting as the current player.
 */
package host;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import net.risingworld.api.Plugin;
import net.risingworld.api.Server;
import net.risingworld.api.Timer;
import net.risingworld.api.World;
import net.risingworld.api.database.Database;
import net.risingworld.api.definitions.Npcs;
import net.risingworld.api.events.Event;
import net.risingworld.api.events.npc.NpcAddSaddleBagEvent;
import net.risingworld.api.events.npc.NpcAddSaddleEvent;
import net.risingworld.api.events.npc.NpcDeathEvent;
import net.risingworld.api.events.npc.NpcRemoveSaddleBagEvent;
import net.risingworld.api.events.npc.NpcRemoveSaddleEvent;
import net.risingworld.api.events.player.PlayerConnectEvent;
import net.risingworld.api.events.player.PlayerKeyEvent;
import net.risingworld.api.events.player.PlayerMountNpcEvent;
import net.risingworld.api.events.player.PlayerMouseButtonEvent;
import net.risingworld.api.objects.Item;
import net.risingworld.api.objects.Npc;
import net.risingworld.api.objects.Player;
import net.risingworld.api.utils.Callback;
import net.risingworld.api.utils.Key;
import net.risingworld.api.utils.MouseButton;
import net.risingworld.api.utils.Vector3f;

public class ConsoleHost {

    private static final String COMMANDS = "player <uid> | goto <x> <y> <z> | spawn <name> <Type> <Behaviour> <x> <y> <z> [variant]"
            + " | look <id>|- | aim <x> <y> <z>|- | equip <item> <count>|- | key <Key> | click <Button> | pick <entry>"
            + " | type [text] | dismiss | wait <seconds> | saddle|unsaddle|bag|unbag|mount <id> | die <id> <Cause>"
            + " | npc <id> | restart";

    private final String pluginFolder;
    public Plugin plugin;
    /** The player the commands act as. */
    public Player player;

    /** A new server for that plugin folder and world. */
    public ConsoleHost(String pluginFolder, String worldName) {
        this.pluginFolder = pluginFolder;
        World.name = worldName;
        World.npcs.clear();
        Server.players.clear();
        endPlugins();
    }

    /** Ends the plugins' timers, listeners and connections. */
    private static void endPlugins() {
        Timer.killAll();
        Server.listeners.clear();
        Plugin.loaded.clear();
        Plugin.connections.forEach(Database::close);
        Plugin.connections.clear();
    }

    /** Reads plugin.yml, creates its main class, sets its folder and enables it. */
    public void enable() throws IOException, ReflectiveOperationException {
        Map<String, String> yml = new HashMap<>();
        try (InputStream in = ConsoleHost.class.getResourceAsStream("/plugin.yml")) {
            for (String line : new String(in.readAllBytes(), StandardCharsets.UTF_8).split("\n")) {
                String[] pair = line.split(":", 2);
                if (pair.length == 2) {
                    yml.put(pair[0].trim(), pair[1].trim());
                }
            }
        }
        plugin = (Plugin) Class.forName(yml.get("main")).getDeclaredConstructor().newInstance();
        plugin.setPath(pluginFolder);
        Plugin.loaded.put(yml.get("name"), plugin);
        plugin.onEnable();
    }

    /**
     * Disables the plugin and ends its timers, listeners, connections and all attributes, as a
     * server restart does, then enables it again.
     */
    public void restart() throws IOException, ReflectiveOperationException {
        plugin.onDisable();
        endPlugins();
        World.npcs.values().forEach(npc -> npc.attributes.clear());
        Server.players.values().forEach(p -> p.attributes.clear());
        enable();
    }

    /** Connects the player if new, and acts as that player from now on. */
    public Player player(String uid) {
        player = Server.getPlayerByUID(uid);
        if (player == null) {
            player = new Player(uid);
            Server.players.put(uid, player);
            Server.triggerEvent(new PlayerConnectEvent(player));
        }
        return player;
    }

    public Npc spawn(String name, Npcs.Type type, Npcs.Behaviour behaviour, Vector3f position, int variant) {
        return World.spawnNpc(new Npcs.NpcDefinition(name, type, behaviour), variant, position);
    }

    /** Fills the focused quickslot, or empties it with null. */
    public void equip(Item item) {
        player.getInventory().quickslots[player.getInventory().getQuickslotFocus()] = item;
    }

    /** Presses the key; false when the player does not report it. */
    public boolean key(Key key) {
        if (!player.reportsKey(key)) {
            return false;
        }
        Server.triggerEvent(new PlayerKeyEvent(player, key, true));
        return true;
    }

    /** Presses the mouse button; false when the player does not report mouse input. */
    public boolean click(MouseButton button) {
        if (!player.reportsMouse()) {
            return false;
        }
        Server.triggerEvent(new PlayerMouseButtonEvent(player, button, true));
        return true;
    }

    /** Chooses an entry of the open context menu; false when none is open or it has no such entry. */
    public boolean pick(String entry) {
        Callback<String> menu = player.menu;
        if (menu == null || !Arrays.asList(player.menuEntries).contains(entry)) {
            return false;
        }
        player.menu = null;
        menu.onCall(entry);
        return true;
    }

    /** Answers the open input box with the text, or closes it with null; false when none is open. */
    public boolean type(String text) {
        Callback<String> box = player.inputBox;
        if (box == null) {
            return false;
        }
        player.inputBox = null;
        box.onCall(text);
        return true;
    }

    /** Fires saddle, unsaddle, bag, unbag or mount for the npc; true when a listener cancelled it. */
    public boolean use(String what, Npc npc) {
        Event event = switch (what) {
            case "saddle" -> new NpcAddSaddleEvent(npc, player);
            case "unsaddle" -> new NpcRemoveSaddleEvent(npc, player);
            case "bag" -> new NpcAddSaddleBagEvent(npc, player);
            case "unbag" -> new NpcRemoveSaddleBagEvent(npc, player);
            default -> new PlayerMountNpcEvent(player, npc);
        };
        return Server.triggerEvent(event).isCancelled();
    }

    /** Acts on one console line and prints the answer. */
    public void run(String line) throws IOException, ReflectiveOperationException {
        String[] words = line.trim().split("\\s+");
        String rest = line.trim().substring(words[0].length()).trim();
        String command = words[0];
        if (command.isEmpty()) {
            return;
        }
        if (player == null && Arrays.asList("goto", "look", "aim", "equip", "key", "click", "pick", "type", "dismiss", "saddle",
                "unsaddle", "bag", "unbag", "mount").contains(command)) {
            System.out.println("No player yet: type player <uid> first");
            return;
        }
        String answer = switch (command) {
            case "player" -> "acting as player " + player(words[1]).getUID();
            case "goto" -> {
                player.position = vector(words, 1);
                yield null;
            }
            case "spawn" -> "spawned npc " + spawn(words[1], Npcs.Type.valueOf(words[2]), Npcs.Behaviour.valueOf(words[3]),
                    vector(words, 4), words.length > 7 ? Integer.parseInt(words[7]) : 0).getGlobalID();
            case "look" -> {
                player.lookingAt = rest.equals("-") ? null : npc(words[1]).getGlobalID();
                yield null;
            }
            case "aim" -> {
                player.aim = rest.equals("-") ? null : vector(words, 1);
                yield null;
            }
            case "equip" -> {
                equip(rest.equals("-") ? null : new Item(words[1], Integer.parseInt(words[2])));
                yield null;
            }
            case "key" -> key(Key.valueOf(words[1])) ? null : words[1] + " is not reported";
            case "click" -> click(MouseButton.valueOf(words[1])) ? null : "Mouse input is not reported";
            case "pick" -> pick(rest) ? null : "No open menu with the entry " + rest;
            case "type" -> type(rest) ? null : "No open input box";
            case "dismiss" -> type(null) ? null : "No open input box";
            case "wait" -> {
                Timer.advance(Double.parseDouble(words[1]));
                yield null;
            }
            case "saddle", "unsaddle", "bag", "unbag", "mount" -> command + " npc " + words[1] + (use(command, npc(words[1])) ? ": cancelled" : ": goes ahead");
            case "die" -> {
                npc(words[1]).die(NpcDeathEvent.Cause.valueOf(words[2]));
                yield null;
            }
            case "npc" -> npc(words[1]).toString();
            case "restart" -> {
                restart();
                yield "restarted";
            }
            default -> "Unknown command " + command + "; commands: " + COMMANDS;
        };
        if (answer != null) {
            System.out.println(answer);
        }
    }

    private static Vector3f vector(String[] words, int from) {
        return new Vector3f(Float.parseFloat(words[from]), Float.parseFloat(words[from + 1]), Float.parseFloat(words[from + 2]));
    }

    private static Npc npc(String id) {
        Npc npc = World.getNpc(Long.parseLong(id));
        if (npc == null) {
            throw new IllegalArgumentException("No npc " + id);
        }
        return npc;
    }

    /** Arguments: the plugin folder (default: this folder) and the world name (default: a new one). */
    public static void main(String[] args) throws IOException, ReflectiveOperationException {
        String folder = args.length > 0 ? args[0] : System.getProperty("user.dir");
        String world = args.length > 1 ? args[1] : "World" + System.currentTimeMillis();
        ConsoleHost host = new ConsoleHost(folder, world);
        host.enable();
        System.out.println("World " + world + ", plugin folder " + folder + ". Commands: " + COMMANDS);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            try {
                host.run(line);
            } catch (RuntimeException e) {
                System.out.println("Can't use \"" + line.trim() + "\": " + e);
            }
        }
    }
}
