// Stand-in for Minecraft 26.1's ravager render state, for running the dayun mod without the game.
package net.minecraft.client.renderer.entity.state;

public class RavagerRenderState extends LivingEntityRenderState {
}
