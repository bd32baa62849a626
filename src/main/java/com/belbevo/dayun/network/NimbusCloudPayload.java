/*
 * Fieldless serverbound signal that toggles the nimbus cloud for the sender. It encodes to zero
 * bytes and always decodes to the shared INSTANCE.
 */
package com.belbevo.dayun.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public record NimbusCloudPayload() implements CustomPacketPayload {
    public static final NimbusCloudPayload INSTANCE = new NimbusCloudPayload();
    /**
     * The type id dayun:nimbus_cloud_toggle is all that tells this packet apart on the wire.
     */
    public static final Type<NimbusCloudPayload> TYPE = CustomPacketPayload.createType("dayun", "nimbus_cloud_toggle");
    public static final StreamCodec<RegistryFriendlyByteBuf, NimbusCloudPayload> STREAM_CODEC = CustomPacketPayload.codec(
            (payload, buffer) -> {
            },
            buffer -> INSTANCE
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
