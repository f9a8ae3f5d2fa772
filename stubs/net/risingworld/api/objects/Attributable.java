/*
 * Stand-in for the attributes that plugins keep on the game's npcs and players.
 */
package net.risingworld.api.objects;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class Attributable {

    /** Ended by a server restart. */
    public final Map<String, Object> attributes = new LinkedHashMap<>();

    public void setAttribute(String key, Object value) {
        attributes.put(key, value);
    }

    public Object getAttribute(String key) {
        return attributes.get(key);
    }

    public boolean hasAttribute(String key) {
        return attributes.containsKey(key);
    }

    public void deleteAttribute(String key) {
        attributes.remove(key);
    }
}
