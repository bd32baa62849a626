// Stand-in for Minecraft's Blocks (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.world.level.block;

import java.util.function.Function;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Each block here gets only a strength and a few flags, with no sound, map colour or tool rule;
 * magma block, crying obsidian and fire keep this stub's default light level of 0, unlike the
 * game, where all three give off light.
 */
public final class Blocks {
    public static final Block AIR = register("air", Block::new, BlockBehaviour.Properties.of().air().noCollision().replaceable().noLootTable());
    public static final Block STONE = register("stone", 1.5F, 6.0F);
    public static final Block COBBLESTONE = register("cobblestone", 2.0F, 6.0F);
    public static final Block WATER = register("water", LiquidBlock::new, BlockBehaviour.Properties.of().strength(100.0F));
    public static final Block IRON_ORE = register("iron_ore", 3.0F, 3.0F);
    public static final Block OBSIDIAN = register("obsidian", 50.0F, 1200.0F);
    public static final Block CRYING_OBSIDIAN = register("crying_obsidian", 50.0F, 1200.0F);
    public static final Block STONE_BRICKS = register("stone_bricks", 1.5F, 6.0F);
    public static final Block STONE_BRICK_SLAB = register("stone_brick_slab", SlabBlock::new, BlockBehaviour.Properties.of().strength(2.0F, 6.0F));
    public static final Block OAK_FENCE = register("oak_fence", FenceBlock::new, BlockBehaviour.Properties.of().strength(2.0F, 3.0F));
    public static final Block MAGMA_BLOCK = register("magma_block", 0.5F, 0.5F);
    public static final Block BASALT = register("basalt", 1.25F, 4.2F);
    public static final Block POLISHED_BASALT = register("polished_basalt", 1.25F, 4.2F);
    public static final Block BLACKSTONE = register("blackstone", 1.5F, 6.0F);
    public static final Block POLISHED_BLACKSTONE_BRICKS = register("polished_blackstone_bricks", 1.5F, 6.0F);
    public static final Block CHISELED_POLISHED_BLACKSTONE = register("chiseled_polished_blackstone", 1.5F, 6.0F);
    public static final Block FIRE = register("fire", Block::new, BlockBehaviour.Properties.of().noCollision().replaceable().noLootTable());
    public static final Block CHEST = register("chest", ChestBlock::new, BlockBehaviour.Properties.of().strength(2.5F));

    private static Block register(String name, float destroyTime, float explosionResistance) {
        return register(name, Block::new, BlockBehaviour.Properties.of().strength(destroyTime, explosionResistance));
    }

    private static Block register(String name, Function<BlockBehaviour.Properties, Block> factory, BlockBehaviour.Properties properties) {
        return Registry.registerForHolder(BuiltInRegistries.BLOCK, Identifier.withDefaultNamespace(name), factory.apply(properties)).value();
    }
}
