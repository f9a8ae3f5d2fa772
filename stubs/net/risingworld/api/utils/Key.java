/*
 * Stand-in for the game's keys: those this plugin registers.
 */
package net.risingworld.api.utils;

public enum Key { O, P, X, Enter, LeftArrow, RightArrow, Escape }
