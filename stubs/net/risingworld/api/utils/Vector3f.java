/*
 * Stand-in for the game's 3D vector.
 */
package net.risingworld.api.utils;

public class Vector3f {

    public float x;
    public float y;
    public float z;

    public Vector3f(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Vector3f subtract(Vector3f other) {
        return new Vector3f(x - other.x, y - other.y, z - other.z);
    }

    /**
     * A zero vector becomes NaN here; jMonkeyEngine's Vector3f leaves it unchanged.
     */
    public Vector3f normalizeLocal() {
        float length = distance(new Vector3f(0, 0, 0));
        x /= length;
        y /= length;
        z /= length;
        return this;
    }

    public float distance(Vector3f other) {
        Vector3f d = subtract(other);
        return (float) Math.sqrt(d.x * d.x + d.y * d.y + d.z * d.z);
    }

    @Override
    public String toString() {
        return "(" + x + ", " + y + ", " + z + ")";
    }
}
