// Stand-in for Minecraft 26.1's display transformation (translation, rotations, scale), for running the dayun mod without the game.
package com.mojang.math;

import org.joml.Quaternionfc;
import org.joml.Vector3f;
import org.joml.Vector3fc;

public record Transformation(Vector3fc translation, Quaternionfc leftRotation, Vector3fc scale, Quaternionfc rightRotation) {
    public Vector3f getScale() {
        return new Vector3f(scale);
    }
}
