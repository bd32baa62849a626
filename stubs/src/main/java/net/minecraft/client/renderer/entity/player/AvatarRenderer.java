// Stand-in for Minecraft 26.1's player (avatar) renderer, for running the dayun mod without the game.
package net.minecraft.client.renderer.entity.player;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.resources.Identifier;

public class AvatarRenderer extends LivingEntityRenderer<AbstractClientPlayer, AvatarRenderState, HumanoidModel<AvatarRenderState>> {
    public AvatarRenderer(EntityRendererProvider.Context context) {
        super(context, new HumanoidModel<>("player"), 0.5F);
    }

    @Override
    public AvatarRenderState createRenderState() {
        return new AvatarRenderState();
    }

    @Override
    public void extractRenderState(AbstractClientPlayer player, AvatarRenderState state, float partialTick) {
        super.extractRenderState(player, state, partialTick);
        HumanoidMobRenderer.extractHumanoidRenderState(player, state, partialTick);
        state.id = player.getId();
    }

    @Override
    public Identifier getTextureLocation(AvatarRenderState state) {
        // Always the default wide skin, where the game returns each player's own skin texture.
        return Identifier.withDefaultNamespace("textures/entity/player/wide/steve.png");
    }
}
