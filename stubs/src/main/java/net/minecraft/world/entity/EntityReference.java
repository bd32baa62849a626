// Stand-in for Minecraft's EntityReference (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.world.level.Level;

import org.jspecify.annotations.Nullable;

/** A remembered entity: its UUID, and the entity itself while it is still around. */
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

    public static <T extends Entity> EntityReference<T> of(UUID uuid) {
        return new EntityReference<>(uuid, null);
    }

    public UUID getUUID() {
        return uuid;
    }

    public boolean matches(Entity other) {
        return uuid.equals(other.getUUID());
    }

    /** The entity if it is still in the level (or can be found there by UUID) and of the class; else null. */
    public @Nullable T getEntity(Level level, Class<? extends T> type) {
        if (entity != null && !entity.isRemoved() && entity.level() == level && type.isInstance(entity)) {
            return entity;
        }
        Entity found = level.getEntity(uuid);
        if (type.isInstance(found)) {
            entity = type.cast(found);
            return entity;
        }
        return null;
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
