// Stand-in for Minecraft 26.1's entity model (a tree of named posed parts), for running the dayun mod without the game.
package net.minecraft.client.model;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.state.EntityRenderState;

public class EntityModel<S extends EntityRenderState> {
    private final String name;
    protected final ModelPart root;

    public EntityModel(String name, ModelPart root) {
        this.name = name;
        this.root = root;
    }

    public static <S extends EntityRenderState> EntityModel<S> of(String name, String... partNames) {
        Map<String, ModelPart> parts = new LinkedHashMap<>();
        for (String partName : partNames) {
            parts.put(partName, ModelPart.leaf(0.0F, 0.0F, 0.0F));
        }
        return new EntityModel<>(name, new ModelPart(parts));
    }

    public String name() {
        return name;
    }

    public void setupAnim(S state) {
        root.resetAll();
    }

    /**
     * Returns only the root's direct children keyed by name, while Minecraft's allParts lists
     * every part in the tree.
     */
    public Map<String, ModelPart> allParts() {
        return root.children();
    }
}
