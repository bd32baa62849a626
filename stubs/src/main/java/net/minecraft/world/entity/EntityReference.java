// Stand-in for Minecraft's EntityReference (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.world.entity;

import java.util.UUID;

import org.jspecify.annotations.Nullable;

public final class EntityReference<T extends Entity> {
    private final UUID uuid;
    private @Nullable T entity;

    private EntityReference(UUID uuid, @Nullable T entity) {
        this.uuid = uuid;
        this.entity = entity;
    }

    public static <T extends Entity> EntityReference<T> of(T entity) {
        return new EntityReference<>(entity.getUUID(), entity);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof EntityReference<?> other && other.uuid.equals(uuid);
    }

    @Override
    public int hashCode() {
        return uuid.hashCode();
    }

    @Override
    public String toString() {
        return "EntityReference[" + uuid + "]";
    }
}
