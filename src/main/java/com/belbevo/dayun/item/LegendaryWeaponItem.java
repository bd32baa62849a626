package com.belbevo.dayun.item;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;

/**
 * A boss weapon; its stats come from the sword properties and it only adds its power's tooltip
 * line.
 */
public final class LegendaryWeaponItem extends Item {
    /**
     * Set once at construction; it only selects the tooltip key.
     */
    private final Power power;

    public LegendaryWeaponItem(Power power, Properties properties) {
        super(properties);
        this.power = power;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display, Consumer<Component> tooltip, TooltipFlag flag) {
        tooltip.accept(Component.translatable(power.tooltipKey).withStyle(ChatFormatting.GOLD));
    }

    /**
     * Each constant holds the translation key of its tooltip line.
     */
    public enum Power {
        /**
         * A new power needs its translation key in the language files too, or the tooltip shows
         * the raw key.
         */
        INFERNAL("tooltip.dayun.infernal_cleaver"),
        STORM("tooltip.dayun.storm_hammer");

        private final String tooltipKey;

        Power(String tooltipKey) {
            this.tooltipKey = tooltipKey;
        }
    }
}
