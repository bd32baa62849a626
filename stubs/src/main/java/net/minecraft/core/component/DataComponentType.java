// Stand-in for Minecraft's DataComponentType (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.core.component;

public final class DataComponentType<T> {
}
