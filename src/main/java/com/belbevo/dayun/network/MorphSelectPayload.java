/*
 * Carries the entity type id the player chose as a morph, as one UTF string capped at 256
 * characters. A longer string fails on encode at the sender and on decode at the receiver.
 */
package com.belbevo.dayun.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public record MorphSelectPayload(String entityType) implements CustomPacketPayload {
    public static final Type<MorphSelectPayload> TYPE = CustomPacketPayload.createType("dayun", "morph_select");
    public static final StreamCodec<RegistryFriendlyByteBuf, MorphSelectPayload> STREAM_CODEC = CustomPacketPayload.codec(
            (payload, buffer) -> buffer.writeUtf(payload.entityType(), 256),
            buffer -> new MorphSelectPayload(buffer.readUtf(256))
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
