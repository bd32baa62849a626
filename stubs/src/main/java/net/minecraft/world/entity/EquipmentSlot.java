// Stand-in for Minecraft's EquipmentSlot (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.world.entity;

/**
 * No BODY or SADDLE slot, unlike vanilla.
 */
public enum EquipmentSlot {
    MAINHAND,
    OFFHAND,
    FEET,
    LEGS,
    CHEST,
    HEAD
}
