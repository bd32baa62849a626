// Stand-in for Minecraft 26.1's ravager renderer, for running the dayun mod without the game.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.entity.state.RavagerRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.monster.Ravager;

public class RavagerRenderer extends MobRenderer<Ravager, RavagerRenderState, EntityModel<RavagerRenderState>> {
    public RavagerRenderer(EntityRendererProvider.Context context) {
        super(context, EntityModel.of("ravager", "head", "neck", "body", "leg0", "leg1", "leg2", "leg3"), 1.1F);
    }

    @Override
    public RavagerRenderState createRenderState() {
        return new RavagerRenderState();
    }

    @Override
    public Identifier getTextureLocation(RavagerRenderState state) {
        return Identifier.withDefaultNamespace("textures/entity/illager/ravager.png");
    }
}
