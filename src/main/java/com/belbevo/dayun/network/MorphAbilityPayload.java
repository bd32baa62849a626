/*
 * Fieldless serverbound signal to use the current morph's ability. Encoding writes nothing and
 * decoding returns the shared INSTANCE, so only its dayun:morph_ability type id goes on the wire.
 */
package com.belbevo.dayun.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public record MorphAbilityPayload() implements CustomPacketPayload {
    public static final MorphAbilityPayload INSTANCE = new MorphAbilityPayload();
    public static final Type<MorphAbilityPayload> TYPE = CustomPacketPayload.createType("dayun", "morph_ability");
    public static final StreamCodec<RegistryFriendlyByteBuf, MorphAbilityPayload> STREAM_CODEC = CustomPacketPayload.codec(
            (payload, buffer) -> {
            },
            buffer -> INSTANCE
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
