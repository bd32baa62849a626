// Stand-in for Minecraft's CreativeModeTabs (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.world.item;

import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class CreativeModeTabs {
    public static final ResourceKey<CreativeModeTab> BUILDING_BLOCKS = key("building_blocks");
    public static final ResourceKey<CreativeModeTab> FUNCTIONAL_BLOCKS = key("functional_blocks");
    public static final ResourceKey<CreativeModeTab> TOOLS_AND_UTILITIES = key("tools_and_utilities");
    public static final ResourceKey<CreativeModeTab> COMBAT = key("combat");
    public static final ResourceKey<CreativeModeTab> INGREDIENTS = key("ingredients");
    public static final ResourceKey<CreativeModeTab> SPAWN_EGGS = key("spawn_eggs");
    public static final ResourceKey<CreativeModeTab> SEARCH = key("search");

    static {
        register(BUILDING_BLOCKS, "itemGroup.buildingBlocks", () -> new ItemStack(Items.STONE_BRICKS));
        register(FUNCTIONAL_BLOCKS, "itemGroup.functional", () -> new ItemStack(Items.CHEST));
        register(TOOLS_AND_UTILITIES, "itemGroup.tools", () -> new ItemStack(Items.MINECART));
        register(COMBAT, "itemGroup.combat", () -> new ItemStack(Items.BOW));
        register(INGREDIENTS, "itemGroup.ingredients", () -> new ItemStack(Items.IRON_INGOT));
        register(SPAWN_EGGS, "itemGroup.spawnEggs", () -> new ItemStack(Items.BOOK));
        Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, SEARCH, CreativeModeTab.builder()
                .title(Component.translatable("itemGroup.search"))
                .icon(() -> new ItemStack(Items.COAL))
                .withSearchBar()
                .displayItems((parameters, output) -> BuiltInRegistries.CREATIVE_MODE_TAB.stream()
                        .filter(tab -> BuiltInRegistries.CREATIVE_MODE_TAB.getKey(tab) != null
                                && !SEARCH.identifier().equals(BuiltInRegistries.CREATIVE_MODE_TAB.getKey(tab)))
                        .forEach(tab -> output.acceptAll(tab.getDisplayItems())))
                .build());
    }

    private CreativeModeTabs() {
    }

    private static ResourceKey<CreativeModeTab> key(String name) {
        return ResourceKey.create(Registries.CREATIVE_MODE_TAB, Identifier.withDefaultNamespace(name));
    }

    private static void register(ResourceKey<CreativeModeTab> key, String title, Supplier<ItemStack> icon) {
        Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, key, CreativeModeTab.builder()
                .title(Component.translatable(title))
                .icon(icon)
                .build());
    }
}
