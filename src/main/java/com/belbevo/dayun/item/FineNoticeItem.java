package com.belbevo.dayun.item;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;

/**
 * The notice a driver holds while a village fine is unpaid; VillagePenaltySystem gives and removes it.
 */
public final class FineNoticeItem extends Item {
    public FineNoticeItem(Properties properties) {
        super(properties);
    }

    /**
     * Always the same red line, whatever the stack holds.
     */
    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display, Consumer<Component> tooltip, TooltipFlag flag) {
        tooltip.accept(Component.translatable("tooltip.dayun.fine_notice").withStyle(ChatFormatting.RED));
    }
}
