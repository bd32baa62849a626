// Stand-in for Minecraft's EntityReference (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.world.entity;

import java.util.UUID;

/**
 * Keeps only the UUID; the game's also holds the entity.
 */
public final class EntityReference<T extends Entity> {
    private final UUID uuid;

    private EntityReference(UUID uuid) {
        this.uuid = uuid;
    }

    public static <T extends Entity> EntityReference<T> of(T entity) {
        return new EntityReference<>(entity.getUUID());
    }
}
