// Stand-in for Minecraft 26.1's skeleton render state, for running the dayun mod without the game.
package net.minecraft.client.renderer.entity.state;

public class SkeletonRenderState extends HumanoidRenderState {
}
