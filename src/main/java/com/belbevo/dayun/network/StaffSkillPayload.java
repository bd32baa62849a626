/*
 * Carries one integer skill id in a custom payload registered under dayun:staff_skill. The codec
 * writes the id and reads it back in the same order.
 */
package com.belbevo.dayun.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public record StaffSkillPayload(int skillId) implements CustomPacketPayload {
    public static final Type<StaffSkillPayload> TYPE = CustomPacketPayload.createType("dayun", "staff_skill");
    /**
     * VarInt keeps small ids short: an id of 3 takes one byte. A negative id is sent as its
     * unsigned form and takes five bytes.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, StaffSkillPayload> STREAM_CODEC = CustomPacketPayload.codec(
            (payload, buffer) -> buffer.writeVarInt(payload.skillId),
            buffer -> new StaffSkillPayload(buffer.readVarInt()));

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
