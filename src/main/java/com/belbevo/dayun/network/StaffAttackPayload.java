/*
 * Defines a custom network payload with no fields, registered under the id dayun:staff_attack, so
 * the arrival of the packet is the whole message.
 */
package com.belbevo.dayun.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public record StaffAttackPayload() implements CustomPacketPayload {
    public static final StaffAttackPayload INSTANCE = new StaffAttackPayload();
    public static final Type<StaffAttackPayload> TYPE = CustomPacketPayload.createType("dayun", "staff_attack");
    /**
     * The encoder writes no bytes and the decoder ignores the buffer and returns the shared
     * INSTANCE, so every decoded packet is that one object.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, StaffAttackPayload> STREAM_CODEC =
            CustomPacketPayload.codec((payload, buffer) -> {
            }, buffer -> INSTANCE);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
