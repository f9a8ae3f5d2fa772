/*
 * Stand-in for the game server: its connected players and the event listeners plugins registered.
 */
package net.risingworld.api;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.risingworld.api.events.Event;
import net.risingworld.api.events.EventMethod;
import net.risingworld.api.events.Listener;
import net.risingworld.api.objects.Player;

public class Server {

    /** The connected players by uid. */
    public static final Map<String, Player> players = new LinkedHashMap<>();
    public static final List<Listener> listeners = new ArrayList<>();

    public static Player getPlayerByUID(String uid) {
        return players.get(uid);
    }

    /** Hands the event to each registered @EventMethod method whose one parameter is its class. */
    public static <T extends Event> T triggerEvent(T event) {
        for (Listener listener : new ArrayList<>(listeners)) {
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(EventMethod.class) && method.getParameterCount() == 1
                        && method.getParameterTypes()[0] == event.getClass()) {
                    try {
                        method.invoke(listener, event);
                    } catch (InvocationTargetException e) {
                        throw e.getCause() instanceof RuntimeException cause ? cause : new IllegalStateException(e.getCause());
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        return event;
    }
}
