/*
 * Stand-in for the main class of the "WTG Currency" plugin, which Main looks up; not loaded here.
 */
package Coins;

import net.risingworld.api.Plugin;

public abstract class Coins_2 extends Plugin {
}
