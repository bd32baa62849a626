/*
 * Registers one creative tab for the mod. Its title comes from the itemGroup.dayun translation key
 * and its icon is the Lucky Block item. The tab sits after the vanilla search tab and has its own
 * search bar. Its display callback adds twenty items from DayunItems in a fixed order, and that
 * order is how they appear in the tab. Both the builder supplier and the item lookups inside it
 * run lazily, after items are registered. register() only attaches TABS to the mod bus group.
 */
package com.belbevo.dayun.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public final class DayunCreativeTabs {
    private static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "dayun");

    public static final RegistryObject<CreativeModeTab> DAYUN_TAB = TABS.register(
            "dayun",
            () -> CreativeModeTab.builder()
                    .title(Component.translatable("itemGroup.dayun"))
                    .icon(() -> new ItemStack(DayunItems.LUCKY_BLOCK.get()))
                    .withTabsBefore(CreativeModeTabs.SEARCH)
                    .withSearchBar()
                    .displayItems((parameters, output) -> {
                        output.accept(DayunItems.LUCKY_BLOCK.get());
                        output.accept(DayunItems.SUPER_LUCKY_BLOCK.get());
                        output.accept(DayunItems.DAYUN_BOOK.get());
                        output.accept(DayunItems.DAYUN_MINECART.get());
                        output.accept(DayunItems.SLAP_GLOVE.get());
                        output.accept(DayunItems.INSURANCE.get());
                        output.accept(DayunItems.FINE_NOTICE.get());
                        output.accept(DayunItems.INFERNAL_CLEAVER.get());
                        output.accept(DayunItems.STORM_HAMMER.get());
                        output.accept(DayunItems.MONKEY_KING_STAFF.get());
                        output.accept(DayunItems.INFERNAL_CORE.get());
                        output.accept(DayunItems.INFERNAL_KEY.get());
                        output.accept(DayunItems.INFERNAL_TYRANT_SPAWN_EGG.get());
                        output.accept(DayunItems.EMBER_WARDEN_SPAWN_EGG.get());
                        output.accept(DayunItems.ASH_REAPER_SPAWN_EGG.get());
                        output.accept(DayunItems.LAVA_BEHEMOTH_SPAWN_EGG.get());
                        output.accept(DayunItems.INFERNAL_CROWN.get());
                        output.accept(DayunItems.MOLTEN_CORE_CHESTPLATE.get());
                        output.accept(DayunItems.ASHEN_GREAVES.get());
                        output.accept(DayunItems.INFERNAL_WAR_BOOTS.get());
                    })
                    .build());

    private DayunCreativeTabs() {
    }

    public static void register(BusGroup modBusGroup) {
        TABS.register(modBusGroup);
    }
}
