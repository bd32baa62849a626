/*
 * Declares the mod's two lucky blocks in a deferred block register under the dayun namespace. The
 * suppliers run only when Forge fires block registration, which needs register() to have attached
 * BLOCKS to the mod bus group first. Both blocks share the settings from properties().
 */
package com.belbevo.dayun.registry;

import com.belbevo.dayun.block.LuckyBlock;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class DayunBlocks {
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, "dayun");

    /**
     * LuckyBlock gets false here and true for SUPER_LUCKY_BLOCK. The other differences are the map
     * colour and the super block's light level of 7 in every state.
     */
    public static final RegistryObject<Block> LUCKY_BLOCK = BLOCKS.register(
            "lucky_block",
            () -> new LuckyBlock(false, properties("lucky_block", MapColor.GOLD)));

    public static final RegistryObject<Block> SUPER_LUCKY_BLOCK = BLOCKS.register(
            "super_lucky_block",
            () -> new LuckyBlock(true,
                    properties("super_lucky_block", MapColor.COLOR_PURPLE).lightLevel(state -> 7)));

    private DayunBlocks() {
    }

    /**
     * setId builds the resource key from the same path string used as the register name, so block
     * and entry share one id. Hardness is 1.5 and blast resistance is 6.0.
     */
    private static BlockBehaviour.Properties properties(String path, MapColor mapColor) {
        return BlockBehaviour.Properties.of()
                .setId(BLOCKS.key(path))
                .mapColor(mapColor)
                .strength(1.5F, 6.0F)
                .sound(SoundType.METAL);
    }

    /**
     * Must run during mod setup, before registration events fire, so that the suppliers above get
     * a chance to run.
     */
    public static void register(BusGroup modBusGroup) {
        BLOCKS.register(modBusGroup);
    }
}
