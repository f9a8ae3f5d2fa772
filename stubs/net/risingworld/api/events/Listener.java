/*
 * Stand-in for the game server's event listener type.
 */
package net.risingworld.api.events;

public interface Listener {
}
