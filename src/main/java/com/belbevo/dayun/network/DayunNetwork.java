/*
 * Builds two Forge payload channels and wraps every send. The serverbound channel carries slap,
 * staff, cloud, skill and morph requests to the server-side systems. The clientbound channel
 * carries morph catalogs and morph states to MorphClient. register must run first: until then both
 * channels are null and every send method silently does nothing.
 */
package com.belbevo.dayun.network;

import com.belbevo.dayun.Dayun;
import com.belbevo.dayun.client.MorphClient;
import com.belbevo.dayun.logic.MonkeyKingMorphSystem;
import com.belbevo.dayun.logic.MonkeyKingStaffSkillSystem;
import com.belbevo.dayun.logic.MonkeyKingStaffSystem;
import com.belbevo.dayun.logic.NimbusCloudSystem;
import com.belbevo.dayun.logic.SlapCombatSystem;

import java.util.List;
import java.util.UUID;

import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.Channel;
import net.minecraftforge.network.ChannelBuilder;
import net.minecraftforge.network.PacketDistributor;

public final class DayunNetwork {
    /**
     * Serverbound channel; null until register has run.
     */
    private static Channel<CustomPacketPayload> channel;
    /**
     * Clientbound channel, with its own name and protocol version 1, separate from the serverbound
     * channel's version.
     */
    private static Channel<CustomPacketPayload> morphClientChannel;

    private DayunNetwork() {
    }

    public static void register() {
        // Both sides must register the same protocol version, so raise it whenever any serverbound
        // payload's encoding changes.
        channel = ChannelBuilder.named(Dayun.id("network"))
                .networkProtocolVersion(6)
                .payloadChannel()
                .play()
                .flow(PacketFlow.SERVERBOUND)
                .addMain(SlapPayload.TYPE, SlapPayload.STREAM_CODEC, (payload, context) -> {
                    // getSender is null when no player connection sent the packet; the guard keeps
                    // the systems from ever getting a null player.
                    if (context.getSender() != null) {
                        SlapCombatSystem.performSlap(context.getSender(), payload.strength(), payload.sweepDegrees(), payload.rightward());
                    }
                })
                .addMain(StaffAttackPayload.TYPE, StaffAttackPayload.STREAM_CODEC, (payload, context) -> {
                    if (context.getSender() != null) {
                        MonkeyKingStaffSystem.requestAttack(context.getSender());
                    }
                })
                .addMain(NimbusCloudPayload.TYPE, NimbusCloudPayload.STREAM_CODEC, (payload, context) -> {
                    if (context.getSender() != null) {
                        NimbusCloudSystem.toggle(context.getSender());
                    }
                })
                .addMain(StaffSkillPayload.TYPE, StaffSkillPayload.STREAM_CODEC, (payload, context) -> {
                    if (context.getSender() != null) {
                        // The skill id is passed on as the raw int from the payload.
                        MonkeyKingStaffSkillSystem.activate(context.getSender(), payload.skillId());
                    }
                })
                .addMain(MorphCatalogRequestPayload.TYPE, MorphCatalogRequestPayload.STREAM_CODEC, (payload, context) -> {
                    if (context.getSender() != null) {
                        MonkeyKingMorphSystem.requestCatalog(context.getSender());
                    }
                })
                .addMain(MorphSelectPayload.TYPE, MorphSelectPayload.STREAM_CODEC, (payload, context) -> {
                    if (context.getSender() != null) {
                        // The entity type id is passed on as the string the client sent, at most
                        // 256 characters.
                        MonkeyKingMorphSystem.selectMorph(context.getSender(), payload.entityType());
                    }
                })
                .addMain(MorphAbilityPayload.TYPE, MorphAbilityPayload.STREAM_CODEC, (payload, context) -> {
                    if (context.getSender() != null) {
                        MonkeyKingMorphSystem.activateAbility(context.getSender());
                    }
                })
                .build();
        morphClientChannel = ChannelBuilder.named(Dayun.id("morph_client"))
                .networkProtocolVersion(1)
                .payloadChannel()
                .play()
                .flow(PacketFlow.CLIENTBOUND)
                .addMain(MorphCatalogPayload.TYPE, MorphCatalogPayload.STREAM_CODEC, (payload, context) -> MorphClient.receiveCatalog(payload.unlocked(), payload.current()))
                .addMain(MorphStatePayload.TYPE, MorphStatePayload.STREAM_CODEC, (payload, context) -> MorphClient.receiveState(payload.playerId(), payload.entityType()))
                .build();
    }

    /**
     * This and the client-side helpers below address the server through PacketDistributor.SERVER.
     */
    public static void sendSlap(float strength, float sweepDegrees, boolean rightward) {
        if (channel != null) {
            channel.send(new SlapPayload(strength, sweepDegrees, rightward), PacketDistributor.SERVER.noArg());
        }
    }

    public static void sendStaffAttack() {
        if (channel != null) {
            // Fieldless payloads send their shared INSTANCE, because they carry no data.
            channel.send(StaffAttackPayload.INSTANCE, PacketDistributor.SERVER.noArg());
        }
    }

    public static void sendNimbusToggle() {
        if (channel != null) {
            channel.send(NimbusCloudPayload.INSTANCE, PacketDistributor.SERVER.noArg());
        }
    }

    public static void sendStaffSkill(int skillId) {
        if (channel != null) {
            channel.send(new StaffSkillPayload(skillId), PacketDistributor.SERVER.noArg());
        }
    }

    public static void requestMorphCatalog() {
        if (channel != null) {
            channel.send(MorphCatalogRequestPayload.INSTANCE, PacketDistributor.SERVER.noArg());
        }
    }

    public static void selectMorph(String entityType) {
        if (channel != null) {
            channel.send(new MorphSelectPayload(entityType), PacketDistributor.SERVER.noArg());
        }
    }

    public static void useMorphAbility() {
        if (channel != null) {
            channel.send(MorphAbilityPayload.INSTANCE, PacketDistributor.SERVER.noArg());
        }
    }

    /**
     * Sends a single player the list of unlocked morph ids and the current morph id.
     */
    public static void sendMorphCatalog(ServerPlayer player, List<String> unlocked, String current) {
        if (morphClientChannel != null) {
            morphClientChannel.send(new MorphCatalogPayload(unlocked, current), PacketDistributor.PLAYER.with(player));
        }
    }

    /**
     * Unlike broadcastMorphState, the subject playerId and the receiver can differ, so one
     * player's morph can be delivered to some other player.
     */
    public static void sendMorphState(
            ServerPlayer receiver,
            UUID playerId,
            String entityType
    ) {
        if (morphClientChannel != null) {
            morphClientChannel.send(new MorphStatePayload(playerId, entityType), PacketDistributor.PLAYER.with(receiver));
        }
    }

    public static void broadcastMorphState(ServerPlayer player, String entityType) {
        if (morphClientChannel != null) {
            morphClientChannel.send(
                    new MorphStatePayload(player.getUUID(), entityType),
                    PacketDistributor.TRACKING_ENTITY_AND_SELF.with(player)
            );
        }
    }
}
