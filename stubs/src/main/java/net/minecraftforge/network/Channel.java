// Stand-in for Forge's Channel, for running the dayun mod without the game.
package net.minecraftforge.network;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.fml.loading.FMLEnvironment;

public final class Channel<T extends CustomPacketPayload> {
    public static final double TRACKING_DISTANCE = 160.0D;

    private final Identifier name;
    private final int protocolVersion;
    private final PacketFlow flow;
    private final Map<Identifier, PayloadEntry<?>> entries = new ConcurrentHashMap<>();
    private final List<Delivery> deliveries = Collections.synchronizedList(new ArrayList<>());

    public record PayloadEntry<P extends CustomPacketPayload>(CustomPacketPayload.Type<P> type,
            StreamCodec<? super RegistryFriendlyByteBuf, P> codec, BiConsumer<P, CustomPayloadEvent.Context> handler) {
    }

    public record Delivery(CustomPacketPayload payload, PacketDistributor.PacketTarget target, boolean delivered) {
    }

    public Channel(Identifier name, int protocolVersion, PacketFlow flow, List<PayloadEntry<?>> entries) {
        this.name = name;
        this.protocolVersion = protocolVersion;
        this.flow = flow;
        for (PayloadEntry<?> entry : entries) {
            this.entries.put(entry.type().id(), entry);
        }
    }

    public void send(T payload, PacketDistributor.PacketTarget target) {
        boolean delivered = switch (target.kind()) {
            case SERVER -> {
                deliverToServer(payload, localServerPlayer());
                yield true;
            }
            case PLAYER -> target.target() instanceof ServerPlayer player && isLocalPlayer(player.getUUID())
                    && deliverToClient(payload);
            case TRACKING_ENTITY -> target.target() instanceof Entity entity && localTracks(entity, false)
                    && deliverToClient(payload);
            case TRACKING_ENTITY_AND_SELF -> target.target() instanceof Entity entity && localTracks(entity, true)
                    && deliverToClient(payload);
            case ALL -> localServerPlayer() != null && deliverToClient(payload);
        };
        deliveries.add(new Delivery(payload, target, delivered));
    }

    public void deliverToServer(T payload, ServerPlayer sender) {
        MinecraftServer server = MinecraftServer.current();
        RegistryAccess access = server != null ? server.registryAccess() : RegistryAccess.EMPTY;
        handle(payload, access, new CustomPayloadEvent.Context(sender, PacketFlow.SERVERBOUND));
    }

    public boolean deliverToClient(T payload) {
        MinecraftServer server = MinecraftServer.current();
        RegistryAccess access = server != null ? server.registryAccess() : RegistryAccess.EMPTY;
        handle(payload, access, new CustomPayloadEvent.Context(null, PacketFlow.CLIENTBOUND));
        return true;
    }

    public List<Delivery> deliveries() {
        synchronized (deliveries) {
            return List.copyOf(deliveries);
        }
    }

    public void clearDeliveries() {
        deliveries.clear();
    }

    @SuppressWarnings("unchecked")
    private <P extends CustomPacketPayload> void handle(T payload, RegistryAccess access, CustomPayloadEvent.Context context) {
        PayloadEntry<P> entry = (PayloadEntry<P>) entries.get(payload.type().id());
        if (entry == null) {
            throw new IllegalArgumentException("Payload " + payload.type().id() + " is not registered on channel " + name);
        }
        RegistryFriendlyByteBuf out = new RegistryFriendlyByteBuf(access);
        ((StreamCodec<RegistryFriendlyByteBuf, P>) entry.codec()).encode(out, (P) payload);
        RegistryFriendlyByteBuf in = new RegistryFriendlyByteBuf(out.toByteArray(), access);
        P decoded = ((StreamCodec<RegistryFriendlyByteBuf, P>) entry.codec()).decode(in);
        if (in.readableBytes() != 0) {
            throw new IllegalStateException("Payload " + payload.type().id() + " left " + in.readableBytes() + " bytes unread");
        }
        entry.handler().accept(decoded, context);
        context.setPacketHandled(true);
    }

    private static UUID localPlayerId() {
        if (FMLEnvironment.dist != Dist.CLIENT) {
            return null;
        }
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft == null || minecraft.player == null) {
            return null;
        }
        return minecraft.player.getUUID();
    }

    private static boolean isLocalPlayer(UUID id) {
        UUID local = localPlayerId();
        return local != null && local.equals(id);
    }

    private static ServerPlayer localServerPlayer() {
        UUID local = localPlayerId();
        MinecraftServer server = MinecraftServer.current();
        return local == null || server == null ? null : server.getPlayerList().getPlayer(local);
    }

    private static boolean localTracks(Entity entity, boolean includeSelf) {
        UUID local = localPlayerId();
        if (local == null) {
            return false;
        }
        if (local.equals(entity.getUUID())) {
            return includeSelf;
        }
        ServerPlayer viewer = localServerPlayer();
        return viewer != null && viewer.level() == entity.level()
                && viewer.distanceToSqr(entity) <= TRACKING_DISTANCE * TRACKING_DISTANCE;
    }
}
