// Stand-in for Minecraft's NBT Tag (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.nbt;

/** A structured save value (compound or list). */
public interface Tag {
    Tag copy();
}
