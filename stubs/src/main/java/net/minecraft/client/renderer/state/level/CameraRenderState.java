// Stand-in for Minecraft 26.1's camera render state, for running the dayun mod without the game.
package net.minecraft.client.renderer.state.level;

import net.minecraft.world.phys.Vec3;

public class CameraRenderState {
    public Vec3 pos = Vec3.ZERO;
}
