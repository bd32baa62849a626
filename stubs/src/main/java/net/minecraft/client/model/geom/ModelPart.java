// Stand-in for Minecraft 26.1's model part (a posed node with children; no cubes are drawn), for running the dayun mod without the game.
package net.minecraft.client.model.geom;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;

public final class ModelPart {
    public float x;
    public float y;
    public float z;
    public float xRot;
    public float yRot;
    public float zRot;
    public float xScale = 1.0F;
    public float yScale = 1.0F;
    public float zScale = 1.0F;
    public boolean visible = true;
    private final Map<String, ModelPart> children;
    private float initialX;
    private float initialY;
    private float initialZ;

    public ModelPart(Map<String, ModelPart> children) {
        this.children = new LinkedHashMap<>(children);
    }

    public static ModelPart leaf(float x, float y, float z) {
        ModelPart part = new ModelPart(Map.of());
        part.setInitialPivot(x, y, z);
        return part;
    }

    public void setInitialPivot(float x, float y, float z) {
        initialX = x;
        initialY = y;
        initialZ = z;
        resetPose();
    }

    public ModelPart getChild(String name) {
        ModelPart child = children.get(name);
        if (child == null) {
            throw new NoSuchElementException("Can't find part " + name);
        }
        return child;
    }

    public Map<String, ModelPart> children() {
        return children;
    }

    public void resetPose() {
        x = initialX;
        y = initialY;
        z = initialZ;
        xRot = 0.0F;
        yRot = 0.0F;
        zRot = 0.0F;
        xScale = 1.0F;
        yScale = 1.0F;
        zScale = 1.0F;
        visible = true;
    }

    public void resetAll() {
        resetPose();
        for (ModelPart child : children.values()) {
            child.resetAll();
        }
    }
}
