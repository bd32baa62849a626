// Stand-in for Minecraft 26.1's display transformation (translation, rotations, scale), for running the dayun mod without the game.
package com.mojang.math;

import java.util.Objects;

import org.joml.Quaternionf;
import org.joml.Quaternionfc;
import org.joml.Vector3f;
import org.joml.Vector3fc;

public final class Transformation {

    private final Vector3f translation;
    private final Quaternionf leftRotation;
    private final Vector3f scale;
    private final Quaternionf rightRotation;

    public Transformation(Vector3fc translation, Quaternionfc leftRotation, Vector3fc scale, Quaternionfc rightRotation) {
        this.translation = translation == null ? new Vector3f() : new Vector3f(translation);
        this.leftRotation = leftRotation == null ? new Quaternionf() : new Quaternionf(leftRotation);
        this.scale = scale == null ? new Vector3f(1.0F) : new Vector3f(scale);
        this.rightRotation = rightRotation == null ? new Quaternionf() : new Quaternionf(rightRotation);
    }

    public Vector3f getScale() {
        return new Vector3f(scale);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Transformation that
                && translation.equals(that.translation) && leftRotation.equals(that.leftRotation)
                && scale.equals(that.scale) && rightRotation.equals(that.rightRotation);
    }

    @Override
    public int hashCode() {
        return Objects.hash(translation, leftRotation, scale, rightRotation);
    }

    @Override
    public String toString() {
        return "Transformation[translation=" + translation + ", left=" + leftRotation
                + ", scale=" + scale + ", right=" + rightRotation + "]";
    }
}
