/*
 * Stand-in for the game server's console output: prints the text (the colour is the console's).
 */
package net.risingworld.api;

public class Internals {

    public static void println(String text, int color) {
        System.out.println(text);
    }
}
