/*
 * Defines an armor item whose hover text shows two translated lines: a gold line chosen by the
 * item's Power constant and a shared dark purple trial line. Each Power constant carries only the
 * translation key for its own line.
 */
package com.belbevo.dayun.item;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;

public final class ArtifactArmorItem extends Item {
    private final Power power;

    public ArtifactArmorItem(Power power, Properties properties) {
        super(properties);
        this.power = power;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display, Consumer<Component> tooltip, TooltipFlag flag) {
        // The gold line depends on the Power passed at construction, while the second line is the
        // same for every constant.
        tooltip.accept(Component.translatable(power.tooltipKey).withStyle(ChatFormatting.GOLD));
        tooltip.accept(Component.translatable("tooltip.dayun.artifact_armor_trial").withStyle(ChatFormatting.DARK_PURPLE));
    }

    public enum Power {
        CROWN("tooltip.dayun.infernal_crown"),
        CHESTPLATE("tooltip.dayun.molten_core_chestplate"),
        GREAVES("tooltip.dayun.ashen_greaves"),
        BOOTS("tooltip.dayun.infernal_war_boots");

        private final String tooltipKey;

        Power(String tooltipKey) {
            this.tooltipKey = tooltipKey;
        }
    }
}
