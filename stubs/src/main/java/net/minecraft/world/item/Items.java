// Stand-in for Minecraft's Items (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public final class Items {
    public static final Item AIR = registerItem("air");
    public static final Item ARROW = registerItem("arrow");
    public static final Item BOOK = registerItem("book");
    public static final Item BOW = registerItem("bow", new Item.Properties().durability(384).enchantable(1));
    public static final Item COAL = registerItem("coal");
    public static final Item DIAMOND = registerItem("diamond");
    public static final Item EMERALD = registerItem("emerald");
    public static final Item ENCHANTED_BOOK = registerItem("enchanted_book", new Item.Properties()
            .stacksTo(1).rarity(Rarity.UNCOMMON)
            .component(DataComponents.STORED_ENCHANTMENTS, ItemEnchantments.EMPTY)
            .component(DataComponents.ENCHANTMENT_GLINT_OVERRIDE, true));
    /**
     * Carries no food or consumable data, so, unlike the game's, this item cannot be eaten.
     */
    public static final Item ENCHANTED_GOLDEN_APPLE = registerItem("enchanted_golden_apple", new Item.Properties()
            .rarity(Rarity.RARE).component(DataComponents.ENCHANTMENT_GLINT_OVERRIDE, true));
    public static final Item ENDER_PEARL = registerItem("ender_pearl", new Item.Properties().stacksTo(16));
    public static final Item GOLD_INGOT = registerItem("gold_ingot");
    public static final Item IRON_INGOT = registerItem("iron_ingot");
    public static final Item LAPIS_LAZULI = registerItem("lapis_lazuli");
    public static final Item MINECART = registerItem("minecart", new Item.Properties().stacksTo(1));
    public static final Item RAW_COPPER = registerItem("raw_copper");
    public static final Item RAW_GOLD = registerItem("raw_gold");
    public static final Item RAW_IRON = registerItem("raw_iron");
    public static final Item REDSTONE = registerItem("redstone");
    /**
     * Lacks the death-protection component that the game puts on the totem.
     */
    public static final Item TOTEM_OF_UNDYING = registerItem("totem_of_undying", new Item.Properties()
            .stacksTo(1).rarity(Rarity.UNCOMMON));

    public static final Item BASALT = registerBlock(Blocks.BASALT);
    public static final Item BLACKSTONE = registerBlock(Blocks.BLACKSTONE);
    public static final Item CHEST = registerBlock(Blocks.CHEST);
    public static final Item CHISELED_POLISHED_BLACKSTONE = registerBlock(Blocks.CHISELED_POLISHED_BLACKSTONE);
    public static final Item COBBLESTONE = registerBlock(Blocks.COBBLESTONE);
    public static final Item CRYING_OBSIDIAN = registerBlock(Blocks.CRYING_OBSIDIAN);
    public static final Item IRON_ORE = registerBlock(Blocks.IRON_ORE);
    public static final Item MAGMA_BLOCK = registerBlock(Blocks.MAGMA_BLOCK);
    public static final Item OAK_FENCE = registerBlock(Blocks.OAK_FENCE);
    public static final Item POLISHED_BASALT = registerBlock(Blocks.POLISHED_BASALT);
    public static final Item POLISHED_BLACKSTONE_BRICKS = registerBlock(Blocks.POLISHED_BLACKSTONE_BRICKS);
    public static final Item STONE_BRICKS = registerBlock(Blocks.STONE_BRICKS);
    public static final Item STONE_BRICK_SLAB = registerBlock(Blocks.STONE_BRICK_SLAB);

    private Items() {
    }

    public static Item registerItem(String name) {
        return registerItem(name, new Item.Properties());
    }

    public static Item registerItem(String name, Item.Properties properties) {
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, Identifier.withDefaultNamespace(name));
        return Registry.register(BuiltInRegistries.ITEM, key, new Item(properties.setId(key)));
    }

    public static Item registerBlock(Block block) {
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, BuiltInRegistries.BLOCK.getKey(block));
        return Registry.register(BuiltInRegistries.ITEM, key, new BlockItem(block, new Item.Properties().setId(key)));
    }
}
