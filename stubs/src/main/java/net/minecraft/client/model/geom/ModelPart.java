// Stand-in for Minecraft 26.1's model part (a posed node with children; no cubes are drawn), for running the dayun mod without the game.
package net.minecraft.client.model.geom;

import java.util.Map;

public final class ModelPart {
    public float x;
    public float y;
    public float z;
    public float xRot;
    public float yRot;
    public float zRot;
    public boolean visible = true;
    private final Map<String, ModelPart> children;
    private float initialX;
    private float initialY;
    private float initialZ;

    public ModelPart(Map<String, ModelPart> children) {
        this.children = children;
    }

    public static ModelPart leaf(float x, float y, float z) {
        ModelPart part = new ModelPart(Map.of());
        part.initialX = x;
        part.initialY = y;
        part.initialZ = z;
        part.resetAll();
        return part;
    }

    /**
     * An unknown name gives null in this stub, unlike the game's ModelPart, which throws when no
     * child has that name.
     */
    public ModelPart getChild(String name) {
        return children.get(name);
    }

    public Map<String, ModelPart> children() {
        return children;
    }

    public void resetAll() {
        x = initialX;
        y = initialY;
        z = initialZ;
        xRot = 0.0F;
        yRot = 0.0F;
        zRot = 0.0F;
        visible = true;
        children.values().forEach(ModelPart::resetAll);
    }
}
