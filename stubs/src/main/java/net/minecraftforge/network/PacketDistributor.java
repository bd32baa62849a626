// Stand-in for Forge's PacketDistributor, for running the dayun mod without the game.
package net.minecraftforge.network;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

/** Who a packet goes to. */
public final class PacketDistributor<T> {
    /** To the server (from the local client). */
    public static final PacketDistributor<Void> SERVER = new PacketDistributor<>(Kind.SERVER);
    /** To one player. */
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>(Kind.PLAYER);
    /** To every player tracking the entity. */
    public static final PacketDistributor<Entity> TRACKING_ENTITY = new PacketDistributor<>(Kind.TRACKING_ENTITY);
    /** To every player tracking the entity, and the entity if it is a player. */
    public static final PacketDistributor<Entity> TRACKING_ENTITY_AND_SELF = new PacketDistributor<>(Kind.TRACKING_ENTITY_AND_SELF);
    /** To every player. */
    public static final PacketDistributor<Void> ALL = new PacketDistributor<>(Kind.ALL);

    public enum Kind {
        SERVER, PLAYER, TRACKING_ENTITY, TRACKING_ENTITY_AND_SELF, ALL
    }

    private final Kind kind;

    private PacketDistributor(Kind kind) {
        this.kind = kind;
    }

    public PacketTarget with(T target) {
        return new PacketTarget(kind, target);
    }

    public PacketTarget noArg() {
        return new PacketTarget(kind, null);
    }

    /** A distributor bound to its target. */
    public record PacketTarget(Kind kind, Object target) {
    }
}
