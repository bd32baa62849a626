/*
 * Adds a single light-purple tooltip line from the tooltip.dayun.dayun_book translation key and
 * otherwise behaves as a plain item.
 */
package com.belbevo.dayun.item;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;

/**
 * An enchanted book that the anvil combines with a minecart into a Dayun minecart.
 */
public final class DayunBookItem extends Item {
    public DayunBookItem(Properties properties) {
        super(properties);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display, Consumer<Component> tooltip, TooltipFlag flag) {
        // The line goes after the item name that the game already shows; only its colour and key
        // are set here.
        tooltip.accept(Component.translatable("tooltip.dayun.dayun_book").withStyle(ChatFormatting.LIGHT_PURPLE));
    }
}
