/*
 * Carries a slap from client to server: its strength, its sweep angle in degrees and its
 * direction, as two floats and a boolean.
 */
package com.belbevo.dayun.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public record SlapPayload(float strength, float sweepDegrees, boolean rightward) implements CustomPacketPayload {
    public static final Type<SlapPayload> TYPE = CustomPacketPayload.createType("dayun", "slap");
    public static final StreamCodec<RegistryFriendlyByteBuf, SlapPayload> STREAM_CODEC = CustomPacketPayload.codec(
            (payload, buffer) -> {
                buffer.writeFloat(payload.strength());
                buffer.writeFloat(payload.sweepDegrees());
                buffer.writeBoolean(payload.rightward());
            },
            buffer -> new SlapPayload(buffer.readFloat(), buffer.readFloat(), buffer.readBoolean())
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
