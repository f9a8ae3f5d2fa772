/*
 * Stand-in for the game server's events: the server learns whether a listener cancelled one.
 */
package net.risingworld.api.events;

public abstract class Event {

    private boolean cancelled;

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
