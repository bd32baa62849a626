// Stand-in for Minecraft's DamageType (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.world.damagesource;

public record DamageType(String msgId, float exhaustion) {
}
