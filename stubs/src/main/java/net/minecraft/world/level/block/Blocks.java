// Stand-in for Minecraft's Blocks (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.world.level.block;

import java.util.function.Function;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;

public final class Blocks {
    public static final Block AIR = register("air", Block::new,
            props().air().noCollision().replaceable().noLootTable());
    public static final Block STONE = register("stone", Block::new, props().mapColor(MapColor.STONE).strength(1.5F, 6.0F));
    public static final Block DEEPSLATE = register("deepslate", Block::new, props().mapColor(MapColor.STONE).strength(3.0F, 6.0F));
    public static final Block GRASS_BLOCK = register("grass_block", Block::new,
            props().mapColor(MapColor.GRASS).strength(0.6F).sound(SoundType.GRASS));
    public static final Block DIRT = register("dirt", Block::new, props().mapColor(MapColor.DIRT).strength(0.5F).sound(SoundType.GRAVEL));
    public static final Block COBBLESTONE = register("cobblestone", Block::new, props().mapColor(MapColor.STONE).strength(2.0F, 6.0F));
    public static final Block OAK_PLANKS = register("oak_planks", Block::new,
            props().mapColor(MapColor.WOOD).strength(2.0F, 3.0F).sound(SoundType.WOOD));
    public static final Block OAK_LOG = register("oak_log", Block::new, props().mapColor(MapColor.WOOD).strength(2.0F).sound(SoundType.WOOD));
    public static final Block OAK_LEAVES = register("oak_leaves", Block::new,
            props().mapColor(MapColor.PLANT).strength(0.2F).sound(SoundType.GRASS).noOcclusion());
    public static final Block BEDROCK = register("bedrock", Block::new, props().mapColor(MapColor.STONE).strength(-1.0F, 3600000.0F).noLootTable());
    public static final Block BARRIER = register("barrier", Block::new, props().strength(-1.0F, 3600000.8F).noLootTable().noOcclusion());
    public static final Block WATER = register("water", LiquidBlock::new,
            props().mapColor(MapColor.WATER).strength(100.0F).pushReaction(PushReaction.DESTROY));
    public static final Block LAVA = register("lava", LiquidBlock::new,
            props().mapColor(MapColor.FIRE).strength(100.0F).lightLevel(state -> 15).pushReaction(PushReaction.DESTROY));
    public static final Block SAND = register("sand", Block::new, props().mapColor(MapColor.SAND).strength(0.5F).sound(SoundType.SAND));
    public static final Block GRAVEL = register("gravel", Block::new, props().mapColor(MapColor.STONE).strength(0.6F).sound(SoundType.GRAVEL));
    public static final Block SHORT_GRASS = register("short_grass", Block::new,
            props().mapColor(MapColor.PLANT).replaceable().noCollision().instabreak().sound(SoundType.GRASS).pushReaction(PushReaction.DESTROY));
    public static final Block GLASS = register("glass", Block::new, props().strength(0.3F).sound(SoundType.GLASS).noOcclusion());
    public static final Block COAL_ORE = ore("coal_ore", 3.0F);
    public static final Block IRON_ORE = ore("iron_ore", 3.0F);
    public static final Block COPPER_ORE = ore("copper_ore", 3.0F);
    public static final Block GOLD_ORE = ore("gold_ore", 3.0F);
    public static final Block REDSTONE_ORE = ore("redstone_ore", 3.0F);
    public static final Block LAPIS_ORE = ore("lapis_ore", 3.0F);
    public static final Block EMERALD_ORE = ore("emerald_ore", 3.0F);
    public static final Block DIAMOND_ORE = ore("diamond_ore", 3.0F);
    public static final Block DEEPSLATE_IRON_ORE = ore("deepslate_iron_ore", 4.5F);
    public static final Block DEEPSLATE_DIAMOND_ORE = ore("deepslate_diamond_ore", 4.5F);
    public static final Block NETHER_QUARTZ_ORE = ore("nether_quartz_ore", 3.0F);
    public static final Block ANCIENT_DEBRIS = register("ancient_debris", Block::new,
            props().mapColor(MapColor.COLOR_BLACK).strength(30.0F, 1200.0F).sound(SoundType.ANCIENT_DEBRIS).requiresCorrectToolForDrops());
    public static final Block IRON_BLOCK = register("iron_block", Block::new, props().mapColor(MapColor.METAL).strength(5.0F, 6.0F).sound(SoundType.METAL));
    public static final Block GOLD_BLOCK = register("gold_block", Block::new, props().mapColor(MapColor.GOLD).strength(3.0F, 6.0F).sound(SoundType.METAL));
    public static final Block DIAMOND_BLOCK = register("diamond_block", Block::new, props().mapColor(MapColor.DIAMOND).strength(5.0F, 6.0F).sound(SoundType.METAL));
    public static final Block OBSIDIAN = register("obsidian", Block::new,
            props().mapColor(MapColor.COLOR_BLACK).strength(50.0F, 1200.0F).requiresCorrectToolForDrops());
    public static final Block CRYING_OBSIDIAN = register("crying_obsidian", Block::new,
            props().mapColor(MapColor.COLOR_BLACK).strength(50.0F, 1200.0F).lightLevel(state -> 10).requiresCorrectToolForDrops());
    public static final Block STONE_BRICKS = register("stone_bricks", Block::new, props().mapColor(MapColor.STONE).strength(1.5F, 6.0F));
    public static final Block STONE_BRICK_SLAB = register("stone_brick_slab", SlabBlock::new, props().mapColor(MapColor.STONE).strength(2.0F, 6.0F));
    public static final Block OAK_FENCE = register("oak_fence", FenceBlock::new,
            props().mapColor(MapColor.WOOD).strength(2.0F, 3.0F).sound(SoundType.WOOD));
    public static final Block NETHERRACK = register("netherrack", Block::new, props().mapColor(MapColor.NETHER).strength(0.4F));
    public static final Block MAGMA_BLOCK = register("magma_block", Block::new,
            props().mapColor(MapColor.NETHER).strength(0.5F).lightLevel(state -> 3));
    public static final Block BASALT = register("basalt", Block::new,
            props().mapColor(MapColor.COLOR_BLACK).strength(1.25F, 4.2F).sound(SoundType.BASALT));
    public static final Block POLISHED_BASALT = register("polished_basalt", Block::new,
            props().mapColor(MapColor.COLOR_BLACK).strength(1.25F, 4.2F).sound(SoundType.BASALT));
    public static final Block BLACKSTONE = register("blackstone", Block::new, props().mapColor(MapColor.COLOR_BLACK).strength(1.5F, 6.0F));
    public static final Block POLISHED_BLACKSTONE_BRICKS = register("polished_blackstone_bricks", Block::new,
            props().mapColor(MapColor.COLOR_BLACK).strength(1.5F, 6.0F));
    public static final Block CHISELED_POLISHED_BLACKSTONE = register("chiseled_polished_blackstone", Block::new,
            props().mapColor(MapColor.COLOR_BLACK).strength(1.5F, 6.0F));
    public static final Block FIRE = register("fire", Block::new,
            props().mapColor(MapColor.FIRE).replaceable().noCollision().instabreak().lightLevel(state -> 15).noLootTable()
                    .pushReaction(PushReaction.DESTROY));
    public static final Block CHEST = register("chest", ChestBlock::new,
            props().mapColor(MapColor.WOOD).strength(2.5F).sound(SoundType.WOOD));
    public static final Block TNT = register("tnt", Block::new, props().mapColor(MapColor.FIRE).instabreak().sound(SoundType.GRASS));
    public static final Block RAIL = register("rail", Block::new, props().noCollision().strength(0.7F).sound(SoundType.METAL));

    private Blocks() {
    }

    private static BlockBehaviour.Properties props() {
        return BlockBehaviour.Properties.of();
    }

    private static Block ore(String name, float hardness) {
        return register(name, Block::new, props().mapColor(MapColor.STONE).strength(hardness, 3.0F).requiresCorrectToolForDrops());
    }

    private static Block register(String name, Function<BlockBehaviour.Properties, Block> factory, BlockBehaviour.Properties properties) {
        ResourceKey<Block> key = ResourceKey.create(Registries.BLOCK, Identifier.withDefaultNamespace(name));
        return Registry.register(BuiltInRegistries.BLOCK, key, factory.apply(properties.setId(key)));
    }
}
