// Stand-in for Forge's ItemTossEvent, for running the dayun mod without the game.
package net.minecraftforge.event.entity.item;

import net.minecraft.world.entity.item.ItemEntity;
import net.minecraftforge.eventbus.api.bus.CancellableEventBus;

/** Posted when a player throws an item out; cancelling keeps the thrown item out of the world. */
public record ItemTossEvent(ItemEntity getEntity) {
    public static final CancellableEventBus<ItemTossEvent> BUS = CancellableEventBus.create(ItemTossEvent.class);
}
