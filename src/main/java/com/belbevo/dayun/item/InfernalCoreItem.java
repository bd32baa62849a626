/*
 * Adds a single gold tooltip line from the tooltip.dayun.infernal_core translation key and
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
 * A boss trophy; it only adds its tooltip line.
 */
public final class InfernalCoreItem extends Item {
    public InfernalCoreItem(Properties properties) {
        super(properties);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display, Consumer<Component> tooltip, TooltipFlag flag) {
        // The gold style sets this line apart from the name; the text itself comes from the
        // language files.
        tooltip.accept(Component.translatable("tooltip.dayun.infernal_core").withStyle(ChatFormatting.GOLD));
    }
}
