// Stand-in for Minecraft 26.1's blaze renderer, for running the dayun mod without the game.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.monster.Blaze;

public class BlazeRenderer extends MobRenderer<Blaze, LivingEntityRenderState, EntityModel<LivingEntityRenderState>> {
    public BlazeRenderer(EntityRendererProvider.Context context) {
        // Three grouped part names stand in for the game's blaze model, which names each of its
        // twelve rods separately.
        super(context, EntityModel.of("blaze", "head", "upper_rods", "lower_rods"), 0.5F);
    }

    @Override
    public LivingEntityRenderState createRenderState() {
        return new LivingEntityRenderState();
    }

    @Override
    public Identifier getTextureLocation(LivingEntityRenderState state) {
        return Identifier.withDefaultNamespace("textures/entity/blaze.png");
    }
}
