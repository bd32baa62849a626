// Stand-in for Minecraft's MobEffectCategory (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.world.effect;

public enum MobEffectCategory {
    BENEFICIAL,
    HARMFUL,
    NEUTRAL
}
