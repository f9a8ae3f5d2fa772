/*
 * Stand-in for the game's rotation, computed by JOML.
 */
package net.risingworld.api.utils;

import org.joml.Quaternionf;

public class Quaternion {

    private final Quaternionf rotation = new Quaternionf();

    /** The rotation that turns the forward axis (+Z) onto the direction. */
    public Quaternion lookAt(Vector3f direction) {
        rotation.rotationTo(0, 0, 1, direction.x, direction.y, direction.z);
        return this;
    }

    /** The forward axis (+Z) turned by this rotation. */
    public Vector3f forward() {
        org.joml.Vector3f forward = rotation.transform(new org.joml.Vector3f(0, 0, 1));
        return new Vector3f(forward.x, forward.y, forward.z);
    }

    @Override
    public String toString() {
        return "(" + rotation.x + ", " + rotation.y + ", " + rotation.z + ", " + rotation.w + ")";
    }
}
