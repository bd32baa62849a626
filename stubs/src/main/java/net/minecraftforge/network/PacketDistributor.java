// Stand-in for Forge's PacketDistributor, for running the dayun mod without the game.
package net.minecraftforge.network;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public final class PacketDistributor<T> {
    public static final PacketDistributor<Void> SERVER = new PacketDistributor<>();
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>();
    public static final PacketDistributor<Entity> TRACKING_ENTITY_AND_SELF = new PacketDistributor<>();

    public PacketTarget with(T target) {
        return new PacketTarget(this, target);
    }

    public PacketTarget noArg() {
        return new PacketTarget(this, null);
    }

    /**
     * Only holds distributor and target; Forge's version routes packets to matching connections.
     */
    public record PacketTarget(PacketDistributor<?> distributor, Object target) {
    }
}
