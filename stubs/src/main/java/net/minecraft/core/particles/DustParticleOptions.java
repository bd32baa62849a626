// Stand-in for Minecraft's DustParticleOptions (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.core.particles;

public record DustParticleOptions(int color, float scale) implements ParticleOptions {
}
