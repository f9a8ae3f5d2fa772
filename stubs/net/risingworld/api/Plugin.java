/*
 * Stand-in for the game server's plugin base class, written from this plugin's calls: its folder,
 * its SQLite files, the other loaded plugins and its event listeners. The server brings the real one.
 */
package net.risingworld.api;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.risingworld.api.database.Database;
import net.risingworld.api.events.Listener;

public abstract class Plugin {

    /** The loaded plugins by name, as the host loads them. */
    public static final Map<String, Plugin> loaded = new HashMap<>();
    /** Every SQLite connection a plugin opened; a restart closes them. */
    public static final List<Database> connections = new ArrayList<>();

    private String path;

    public abstract void onEnable();

    public abstract void onDisable();

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /** Opens the SQLite file, making its folders first. */
    public Database getSQLiteConnection(String file) {
        new File(file).getAbsoluteFile().getParentFile().mkdirs();
        Database database = new Database(file);
        connections.add(database);
        return database;
    }

    public Plugin getPluginByName(String name) {
        return loaded.get(name);
    }

    public void registerEventListener(Listener listener) {
        Server.listeners.add(listener);
    }
}
