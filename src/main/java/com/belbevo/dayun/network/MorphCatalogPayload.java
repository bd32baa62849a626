/*
 * Carries the unlocked morph ids and the current id to a client. It is encoded as a VarInt count,
 * then each id as a UTF string of at most 256 characters, then the current id.
 */
package com.belbevo.dayun.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public record MorphCatalogPayload(List<String> unlocked, String current) implements CustomPacketPayload {
    public static final Type<MorphCatalogPayload> TYPE = CustomPacketPayload.createType("dayun", "morph_catalog");
    public static final StreamCodec<RegistryFriendlyByteBuf, MorphCatalogPayload> STREAM_CODEC = CustomPacketPayload.codec(
            (payload, buffer) -> {
                buffer.writeVarInt(payload.unlocked().size());
                for (String id : payload.unlocked()) {
                    // An id longer than 256 characters makes writeUtf throw, so encoding fails.
                    buffer.writeUtf(id, 256);
                }
                buffer.writeUtf(payload.current(), 256);
            },
            buffer -> {
                // Capping the count limits the list allocation and the loop to 1024 entries,
                // whatever VarInt arrives.
                int count = Math.min(buffer.readVarInt(), 1024);
                List<String> unlocked = new ArrayList<>(count);
                for (int i = 0; i < count; i++) {
                    unlocked.add(buffer.readUtf(256));
                }
                // List.copyOf makes the decoded list unmodifiable; the current id is read last,
                // matching the write order.
                return new MorphCatalogPayload(List.copyOf(unlocked), buffer.readUtf(256));
            }
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
