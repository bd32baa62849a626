// Stand-in for Forge's PayloadFlow, for running the dayun mod without the game.
package net.minecraftforge.network.payload;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.Channel;

public final class PayloadFlow {
    private final Identifier name;
    private final int protocolVersion;
    private final PacketFlow flow;
    private final List<Channel.PayloadEntry<?>> entries = new ArrayList<>();

    PayloadFlow(Identifier name, int protocolVersion, PacketFlow flow) {
        this.name = name;
        this.protocolVersion = protocolVersion;
        this.flow = flow;
    }

    public <P extends CustomPacketPayload> PayloadFlow addMain(CustomPacketPayload.Type<P> type,
            StreamCodec<? super RegistryFriendlyByteBuf, P> codec, BiConsumer<P, CustomPayloadEvent.Context> handler) {
        entries.add(new Channel.PayloadEntry<>(type, codec, handler));
        return this;
    }

    public Channel<CustomPacketPayload> build() {
        return new Channel<>(name, protocolVersion, flow, entries);
    }
}
