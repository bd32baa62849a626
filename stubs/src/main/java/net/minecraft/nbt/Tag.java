// Stand-in for Minecraft's NBT Tag (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.nbt;

public interface Tag {
}
