// Stand-in for Minecraft's CustomData (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.world.item.component;

import net.minecraft.nbt.CompoundTag;

public record CustomData(CompoundTag tag) {
    public static CustomData of(CompoundTag tag) {
        return new CustomData(tag);
    }

    /**
     * Returns the stored tag itself; Minecraft's copyTag returns a copy.
     */
    public CompoundTag copyTag() {
        return tag;
    }
}
