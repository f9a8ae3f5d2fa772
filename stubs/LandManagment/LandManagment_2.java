/*
 * Stand-in for the main class of the "WTGLandManagment" plugin, which Main looks up; not loaded here.
 */
package LandManagment;

import net.risingworld.api.Plugin;

public abstract class LandManagment_2 extends Plugin {
}
