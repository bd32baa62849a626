// Stand-in for Minecraft's ParticleOptions (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.core.particles;

public interface ParticleOptions {
}
