/*
 * Moves the glove into the off hand on use and tells the player with an overlay message. Using it
 * from the off hand only reports that it is already worn. Inventory changes and messages happen on
 * the server only. Both sides return a success result, so the use is treated as handled.
 */
package com.belbevo.dayun.item;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.Level;

public final class SlapGloveItem extends Item {
    public SlapGloveItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        if (hand == InteractionHand.OFF_HAND) {
            if (!level.isClientSide()) {
                player.sendOverlayMessage(Component.translatable("message.dayun.glove_already_worn"));
            }
            // The client gets SUCCESS and the server SUCCESS_SERVER, the same split as in the
            // main-hand path below.
            return level.isClientSide() ? InteractionResult.SUCCESS : InteractionResult.SUCCESS_SERVER;
        }

        // Swap the glove into the off hand and move the previous off-hand item into its place
        if (!level.isClientSide()) {
            // Both stacks are copied before either slot is written, so setting the off hand first
            // cannot change what goes back into the used hand; an empty off hand leaves the used
            // hand empty.
            ItemStack glove = player.getItemInHand(hand).copy();
            ItemStack movedItem = player.getOffhandItem().copy();
            player.setItemInHand(InteractionHand.OFF_HAND, glove);
            player.setItemInHand(hand, movedItem);
            player.sendOverlayMessage(Component.translatable("message.dayun.glove_worn").withStyle(ChatFormatting.GOLD));
        }

        return level.isClientSide() ? InteractionResult.SUCCESS : InteractionResult.SUCCESS_SERVER;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display, Consumer<Component> tooltip, TooltipFlag flag) {
        tooltip.accept(Component.translatable("tooltip.dayun.slap_glove.wear").withStyle(ChatFormatting.YELLOW));
        tooltip.accept(Component.translatable("tooltip.dayun.slap_glove.effect").withStyle(ChatFormatting.GRAY));
    }
}
