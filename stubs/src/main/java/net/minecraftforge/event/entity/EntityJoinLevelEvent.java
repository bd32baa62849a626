// Stand-in for Forge's EntityJoinLevelEvent, for running the dayun mod without the game.
package net.minecraftforge.event.entity;

import net.minecraft.world.entity.Entity;
import net.minecraftforge.eventbus.api.bus.CancellableEventBus;

/** Posted when an entity loaded with its chunk joins a level; cancelling leaves it out. */
public record EntityJoinLevelEvent(Entity getEntity, boolean loadedFromDisk) {
    public static final CancellableEventBus<EntityJoinLevelEvent> BUS = CancellableEventBus.create(EntityJoinLevelEvent.class);
}
