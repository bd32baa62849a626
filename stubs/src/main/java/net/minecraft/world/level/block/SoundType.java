// Stand-in for Minecraft's SoundType (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.world.level.block;

/**
 * Carries no sounds, volume or pitch, unlike the game's.
 */
public final class SoundType {
    public static final SoundType METAL = new SoundType();
}
