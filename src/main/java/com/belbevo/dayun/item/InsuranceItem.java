package com.belbevo.dayun.item;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;

/**
 * Insurance is only carried; VillagePenaltySystem uses one up to pay for an offense or a fine.
 */
public final class InsuranceItem extends Item {
    public InsuranceItem(Properties properties) {
        super(properties);
    }

    /**
     * A fixed green line; the item has no behaviour of its own.
     */
    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display, Consumer<Component> tooltip, TooltipFlag flag) {
        tooltip.accept(Component.translatable("tooltip.dayun.insurance").withStyle(ChatFormatting.GREEN));
    }
}
