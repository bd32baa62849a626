// Stand-in for Forge's PacketDistributor, for running the dayun mod without the game.
package net.minecraftforge.network;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public final class PacketDistributor<T> {
    public static final PacketDistributor<Void> SERVER = new PacketDistributor<>(Kind.SERVER);
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>(Kind.PLAYER);
    public static final PacketDistributor<Entity> TRACKING_ENTITY_AND_SELF = new PacketDistributor<>(Kind.TRACKING_ENTITY_AND_SELF);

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

    public record PacketTarget(Kind kind, Object target) {
    }
}
