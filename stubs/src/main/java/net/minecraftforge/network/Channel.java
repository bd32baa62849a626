// Stand-in for Forge's Channel, for running the dayun mod without the game.
package net.minecraftforge.network;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.fml.loading.FMLEnvironment;

public final class Channel<T extends CustomPacketPayload> {
    /**
     * A fixed 160-block radius; Forge relies on the entity tracker's range for each entity type.
     */
    private static final double TRACKING_DISTANCE = 160.0D;

    private final Map<CustomPacketPayload.Type<?>, PayloadEntry<?>> entries;
    private final List<Delivery> deliveries = new ArrayList<>();

    public record PayloadEntry<P extends CustomPacketPayload>(StreamCodec<? super RegistryFriendlyByteBuf, P> codec,
            BiConsumer<P, CustomPayloadEvent.Context> handler) {
    }

    public record Delivery(CustomPacketPayload payload) {
    }

    public Channel(Map<CustomPacketPayload.Type<?>, PayloadEntry<?>> entries) {
        this.entries = entries;
    }

    /**
     * No packet is sent: the payload goes through an encode/decode round trip and is handled at
     * once in this JVM.
     */
    public void send(T payload, PacketDistributor.PacketTarget target) {
        deliveries.add(new Delivery(payload));
        LocalPlayer client = FMLEnvironment.dist == Dist.CLIENT ? Minecraft.getInstance().player : null;
        MinecraftServer server = MinecraftServer.current();
        ServerPlayer local = client == null || server == null ? null : server.getPlayerList().getPlayer(client.getUUID());
        if (target.distributor() == PacketDistributor.SERVER) {
            handle(payload, server, local);
        } else if (client != null && target.target() instanceof Entity entity) {
            boolean tracked = target.distributor() == PacketDistributor.TRACKING_ENTITY_AND_SELF && local != null
                    && local.level() == entity.level() && local.distanceToSqr(entity) <= TRACKING_DISTANCE * TRACKING_DISTANCE;
            if (tracked || client.getUUID().equals(entity.getUUID())) {
                handle(payload, server, null);
            }
        }
    }

    /**
     * deliveries and clearDeliveries have no Forge counterpart; they let a run inspect what was
     * sent.
     */
    public List<Delivery> deliveries() {
        return List.copyOf(deliveries);
    }

    public void clearDeliveries() {
        deliveries.clear();
    }

    @SuppressWarnings("unchecked")
    private <P extends CustomPacketPayload> void handle(T payload, MinecraftServer server, ServerPlayer sender) {
        PayloadEntry<P> entry = (PayloadEntry<P>) entries.get(payload.type());
        StreamCodec<RegistryFriendlyByteBuf, P> codec = (StreamCodec<RegistryFriendlyByteBuf, P>) entry.codec();
        RegistryAccess access = server != null ? server.registryAccess() : RegistryAccess.EMPTY;
        RegistryFriendlyByteBuf out = new RegistryFriendlyByteBuf(access);
        codec.encode(out, (P) payload);
        P decoded = codec.decode(new RegistryFriendlyByteBuf(out.toByteArray(), access));
        entry.handler().accept(decoded, new CustomPayloadEvent.Context(sender));
    }
}
