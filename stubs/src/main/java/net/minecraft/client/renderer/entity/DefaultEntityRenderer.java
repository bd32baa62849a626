// Stand-in only (no such class in the game): the renderer the host gives a non-living entity type that has no renderer of its own here, for running the dayun mod without the game.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.world.entity.Entity;

public class DefaultEntityRenderer extends EntityRenderer<Entity, EntityRenderState> {
    public DefaultEntityRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public EntityRenderState createRenderState() {
        return new EntityRenderState();
    }
}
