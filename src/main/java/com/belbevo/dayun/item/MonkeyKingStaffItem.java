/*
 * Declares the staff item. A main-hand right click toggles the pillar stance on the server through
 * MonkeyKingStaffSystem, the tooltip shows five translated lines, and client rendering hooks come
 * from MonkeyKingStaffClientExtensions. Off-hand use returns PASS without effect. The client side
 * returns SUCCESS without toggling, so the state change happens only for the server player.
 */
package com.belbevo.dayun.item;

import com.belbevo.dayun.client.MonkeyKingStaffClientExtensions;
import com.belbevo.dayun.logic.MonkeyKingStaffSystem;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

public final class MonkeyKingStaffItem extends Item {
    public MonkeyKingStaffItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        // Only the main hand toggles; PASS leaves an off-hand use unhandled by this item.
        if (hand != InteractionHand.MAIN_HAND) {
            return InteractionResult.PASS;
        }

        // ServerPlayer exists only on the logical server, so the toggle runs once per use there,
        // while the client still gets SUCCESS for its hand swing.
        if (player instanceof ServerPlayer serverPlayer) {
            MonkeyKingStaffSystem.togglePillarStance(serverPlayer);
        }
        return InteractionResult.SUCCESS;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display, Consumer<Component> tooltip, TooltipFlag flag) {
        tooltip.accept(Component.translatable("tooltip.dayun.monkey_king_staff.combo").withStyle(ChatFormatting.GOLD));
        tooltip.accept(Component.translatable("tooltip.dayun.monkey_king_staff.pillar").withStyle(ChatFormatting.YELLOW));
        tooltip.accept(Component.translatable("tooltip.dayun.monkey_king_staff.soulbound").withStyle(ChatFormatting.LIGHT_PURPLE));
        tooltip.accept(Component.translatable("tooltip.dayun.monkey_king_staff.nimbus").withStyle(ChatFormatting.AQUA));
        tooltip.accept(Component.translatable("tooltip.dayun.monkey_king_staff.skills").withStyle(ChatFormatting.GREEN));
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        // Hands one shared extensions instance to Forge's client item hook; nothing is created per
        // stack here.
        consumer.accept(MonkeyKingStaffClientExtensions.INSTANCE);
    }
}
