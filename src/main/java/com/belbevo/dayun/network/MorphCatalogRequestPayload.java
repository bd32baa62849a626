/*
 * Fieldless serverbound request for the morph catalog. The codec writes nothing, and every decode
 * returns the shared INSTANCE.
 */
package com.belbevo.dayun.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public record MorphCatalogRequestPayload() implements CustomPacketPayload {
    public static final MorphCatalogRequestPayload INSTANCE = new MorphCatalogRequestPayload();
    /**
     * The type id dayun:morph_catalog_request must be unique on the channel and the same on both
     * sides, because it alone identifies this packet.
     */
    public static final Type<MorphCatalogRequestPayload> TYPE = CustomPacketPayload.createType("dayun", "morph_catalog_request");
    public static final StreamCodec<RegistryFriendlyByteBuf, MorphCatalogRequestPayload> STREAM_CODEC = CustomPacketPayload.codec(
            (payload, buffer) -> {
            },
            buffer -> INSTANCE
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
