// Stand-in for Minecraft 26.1's minecart render state, for running the dayun mod without the game.
package net.minecraft.client.renderer.entity.state;

public class MinecartRenderState extends EntityRenderState {
    public float xRot;
    public float yRot;
}
