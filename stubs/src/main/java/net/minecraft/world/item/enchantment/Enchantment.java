// Stand-in for Minecraft's Enchantment (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.world.item.enchantment;

import net.minecraft.network.chat.Component;

/** An enchantment's name and level range. */
public final class Enchantment {
    private final Component description;
    private final int maxLevel;

    public Enchantment(Component description, int maxLevel) {
        this.description = description;
        this.maxLevel = maxLevel;
    }

    public Component description() {
        return description;
    }

    public int getMinLevel() {
        return 1;
    }

    public int getMaxLevel() {
        return maxLevel;
    }

    @Override
    public String toString() {
        return "Enchantment[max " + maxLevel + "]";
    }
}
