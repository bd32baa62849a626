// Stand-in for Minecraft's ParticleOptions (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.core.particles;

/** What a particle spawn asks for: a type plus its options. */
public interface ParticleOptions {
    ParticleType<?> getType();
}
