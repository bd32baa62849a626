// Stand-in for Minecraft's ArmorMaterial (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.world.item.equipment;

import java.util.Map;

public record ArmorMaterial(int durability, Map<ArmorType, Integer> defense, int enchantmentValue, float toughness,
                            float knockbackResistance) {
}
