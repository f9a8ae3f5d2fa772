/*
 * Stand-in for the game server's callback: the answer to a line-of-sight lookup, a raycast, a
 * context menu or an input box.
 */
package net.risingworld.api.utils;

@FunctionalInterface
public interface Callback<T> {

    void onCall(T value);
}
