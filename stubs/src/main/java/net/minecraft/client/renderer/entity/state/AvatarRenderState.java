// Stand-in for Minecraft 26.1's player (avatar) render state, for running the dayun mod without the game.
package net.minecraft.client.renderer.entity.state;

public class AvatarRenderState extends HumanoidRenderState {
    /** The rendered player's entity id. */
    public int id;
    public String name = "";
}
