// Stand-in for Minecraft's ListTag (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.nbt;

import java.util.ArrayList;

/** A list of compound tags. */
public class ListTag extends ArrayList<CompoundTag> implements Tag {
    @Override
    public ListTag copy() {
        ListTag copy = new ListTag();
        for (CompoundTag tag : this) {
            copy.add(tag.copy());
        }
        return copy;
    }
}
