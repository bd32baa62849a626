/*
 * Loads the mod on the client side and checks which items in the dayun namespace appear in the
 * mod's own creative tab and in five vanilla tabs, in display order. Both tests reduce a tab's
 * display items to the paths of dayun ids, so vanilla entries and their positions are ignored. Of
 * the twenty mod items, fine_notice appears only in the mod's own tab.
 */
package com.belbevo.dayun;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class CreativeTabsTest {
    @BeforeAll
    static void load() {
        // Runs once for the class, before any test, so the tabs and items are registered when the
        // tests read them.
        ModLoader.load(Dist.CLIENT);
    }

    private static List<String> dayunItems(List<ItemStack> stacks) {
        // Keeps display order and drops every id outside the dayun namespace, leaving paths such
        // as "lucky_block".
        return stacks.stream().map(stack -> BuiltInRegistries.ITEM.getKey(stack.getItem()))
                .filter(id -> id.getNamespace().equals("dayun")).map(id -> id.getPath()).toList();
    }

    private static List<String> vanillaTab(ResourceKey<CreativeModeTab> key) {
        // The vanilla tab is looked up by its key's identifier in the creative tab registry.
        return dayunItems(BuiltInRegistries.CREATIVE_MODE_TAB.getValue(key.identifier()).getDisplayItems());
    }

    @Test
    void dayunTabListsTheTwentyItemsInOrder() {
        CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.getValue(Dayun.id("dayun"));
        // The exact order of the mod's tab; adding, removing or moving an item changes this list.
        assertEquals(List.of("lucky_block", "super_lucky_block", "dayun_book", "dayun_minecart", "slap_glove",
                "insurance", "fine_notice", "infernal_cleaver", "storm_hammer", "monkey_king_staff", "infernal_core",
                "infernal_key", "infernal_tyrant_spawn_egg", "ember_warden_spawn_egg", "ash_reaper_spawn_egg",
                "lava_behemoth_spawn_egg", "infernal_crown", "molten_core_chestplate", "ashen_greaves",
                "infernal_war_boots"), dayunItems(tab.getDisplayItems()));
        // The tab's title as it reads in English.
        assertEquals("Dayun", tab.getDisplayName().getString());
    }

    @Test
    void vanillaTabsGetTheirItems() {
        // Ingredients hold the book, insurance, core and key, and no other mod item.
        assertEquals(List.of("dayun_book", "insurance", "infernal_core", "infernal_key"), vanillaTab(CreativeModeTabs.INGREDIENTS));
        assertEquals(List.of("dayun_minecart", "slap_glove", "infernal_cleaver", "storm_hammer", "monkey_king_staff",
                "infernal_crown", "molten_core_chestplate", "ashen_greaves", "infernal_war_boots"),
                vanillaTab(CreativeModeTabs.TOOLS_AND_UTILITIES));
        // Both lucky blocks appear twice: here and in the building blocks tab below.
        assertEquals(List.of("lucky_block", "super_lucky_block"), vanillaTab(CreativeModeTabs.FUNCTIONAL_BLOCKS));
        assertEquals(List.of("lucky_block", "super_lucky_block"), vanillaTab(CreativeModeTabs.BUILDING_BLOCKS));
        // All four boss spawn eggs, in the same order as in the mod's tab.
        assertEquals(List.of("infernal_tyrant_spawn_egg", "ember_warden_spawn_egg", "ash_reaper_spawn_egg",
                "lava_behemoth_spawn_egg"), vanillaTab(CreativeModeTabs.SPAWN_EGGS));
    }
}
