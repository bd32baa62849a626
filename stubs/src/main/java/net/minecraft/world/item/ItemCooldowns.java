// Stand-in for Minecraft's ItemCooldowns (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

public class ItemCooldowns {
    /**
     * The game keys by cooldown group.
     */
    private final Map<Item, Long> cooldownEnds = new HashMap<>();
    private long tickCount;

    public boolean isOnCooldown(ItemStack stack) {
        return cooldownEnds.getOrDefault(stack.getItem(), 0L) > tickCount;
    }

    public void addCooldown(ItemStack stack, int ticks) {
        cooldownEnds.put(stack.getItem(), tickCount + ticks);
    }

    public void tick() {
        tickCount++;
        cooldownEnds.values().removeIf(end -> end <= tickCount);
    }
}
