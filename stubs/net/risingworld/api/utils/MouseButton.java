/*
 * Stand-in for the game's mouse buttons.
 */
package net.risingworld.api.utils;

public enum MouseButton { Left, Right }
