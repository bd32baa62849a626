// Stand-in for Forge's PayloadFlow, for running the dayun mod without the game.
package net.minecraftforge.network.payload;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.Channel;

public final class PayloadFlow {
    private final Map<CustomPacketPayload.Type<?>, Channel.PayloadEntry<?>> entries = new HashMap<>();

    public <P extends CustomPacketPayload> PayloadFlow addMain(CustomPacketPayload.Type<P> type,
            StreamCodec<? super RegistryFriendlyByteBuf, P> codec, BiConsumer<P, CustomPayloadEvent.Context> handler) {
        entries.put(type, new Channel.PayloadEntry<>(codec, handler));
        return this;
    }

    public Channel<CustomPacketPayload> build() {
        return new Channel<>(entries);
    }
}
