/*
 * Tells a client which entity type a given player is morphed into. The player's UUID is written as
 * two longs, followed by the type id as a UTF string of at most 256 characters.
 */
package com.belbevo.dayun.network;

import java.util.UUID;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public record MorphStatePayload(UUID playerId, String entityType) implements CustomPacketPayload {
    public static final Type<MorphStatePayload> TYPE = CustomPacketPayload.createType("dayun", "morph_state");
    public static final StreamCodec<RegistryFriendlyByteBuf, MorphStatePayload> STREAM_CODEC = CustomPacketPayload.codec(
            (payload, buffer) -> {
                buffer.writeUUID(payload.playerId());
                buffer.writeUtf(payload.entityType(), 256);
            },
            buffer -> new MorphStatePayload(buffer.readUUID(), buffer.readUtf(256))
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
