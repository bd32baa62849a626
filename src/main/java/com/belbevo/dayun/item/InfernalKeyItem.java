/*
 * Used from the main hand, the key moves a server player between dimensions: from the infernal
 * dimension to the overworld's shared spawn, and from any other dimension to the arrival point
 * that InfernalDimensionSystem prepares in the infernal level. Only the server side moves the
 * player; the client side returns SUCCESS and the server side returns SUCCESS_SERVER, and nothing
 * shrinks the stack.
 */
package com.belbevo.dayun.item;

import com.belbevo.dayun.logic.InfernalDimensionSystem;

import java.util.Set;
import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.Level;

/**
 * Takes the player to the infernal dimension's arrival island, and from there back to the
 * overworld's spawn. The key is not used up.
 */
public final class InfernalKeyItem extends Item {
    public InfernalKeyItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        // Off-hand use passes, so a key held in the off hand never teleports.
        if (hand != InteractionHand.MAIN_HAND) {
            return InteractionResult.PASS;
        }
        // On the client the player is not a ServerPlayer, so this block is skipped and only the
        // success result is returned.
        if (player instanceof ServerPlayer serverPlayer) {
            ServerLevel target;
            BlockPos arrival;
            // Any dimension other than the infernal one, including the nether or the end, leads
            // into the infernal dimension.
            if (level.dimension() == InfernalDimensionSystem.INFERNAL_DIMENSION) {
                target = serverPlayer.level().getServer().overworld();
                // The return trip always lands at the overworld's shared spawn, not at the place
                // where the player entered.
                arrival = target.getSharedSpawnPos();
            } else {
                target = serverPlayer.level().getServer().getLevel(InfernalDimensionSystem.INFERNAL_DIMENSION);
                // The server may not have the infernal level loaded; the use then fails without
                // moving the player.
                if (target == null) {
                    return InteractionResult.FAIL;
                }
                // The arrival position is computed inside the target level before the teleport.
                arrival = InfernalDimensionSystem.prepareArrival(target);
            }
            // The player stands at the centre of the arrival block, on the block below it.
            serverPlayer.teleportTo(target, arrival.getX() + 0.5D, arrival.getY(), arrival.getZ() + 0.5D,
                    Set.of(), serverPlayer.getYRot(), serverPlayer.getXRot(), true);
        }
        // Both sides report success, so a held key can be used again at once.
        return level.isClientSide() ? InteractionResult.SUCCESS : InteractionResult.SUCCESS_SERVER;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display, Consumer<Component> tooltip, TooltipFlag flag) {
        tooltip.accept(Component.translatable("tooltip.dayun.infernal_key").withStyle(ChatFormatting.RED));
    }
}
