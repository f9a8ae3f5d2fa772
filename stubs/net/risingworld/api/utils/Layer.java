/*
 * Stand-in for the game's collision layers.
 */
package net.risingworld.api.utils;

public class Layer {

    public static int getBitmask(int... layers) {
        int bitmask = 0;
        for (int layer : layers) {
            bitmask |= 1 << layer;
        }
        return bitmask;
    }
}
