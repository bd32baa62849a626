// Stand-in only (no such class in the game): the renderer the host gives a living entity type that has no renderer of its own here, for running the dayun mod without the game.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.LivingEntity;

public class DefaultLivingRenderer extends LivingEntityRenderer<LivingEntity, LivingEntityRenderState, EntityModel<LivingEntityRenderState>> {
    public DefaultLivingRenderer(EntityRendererProvider.Context context) {
        super(context, EntityModel.of("living", "body"), 0.5F);
    }

    @Override
    public LivingEntityRenderState createRenderState() {
        return new LivingEntityRenderState();
    }

    @Override
    public Identifier getTextureLocation(LivingEntityRenderState state) {
        Identifier id = BuiltInRegistries.ENTITY_TYPE.getKey(state.entityType);
        return Identifier.fromNamespaceAndPath(id.getNamespace(), "textures/entity/" + id.getPath() + ".png");
    }
}
