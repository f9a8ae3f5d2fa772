/*
 * Stand-in for the game's raycast hit: the point it hit.
 */
package net.risingworld.api.utils;

public class RaycastResult {

    private final Vector3f collisionPoint;

    public RaycastResult(Vector3f collisionPoint) {
        this.collisionPoint = collisionPoint;
    }

    public Vector3f getCollisionPoint() {
        return collisionPoint;
    }
}
