package com.belbevo.dayun.block;

import com.belbevo.dayun.logic.LuckyBlockRewards;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Opens through LuckyBlockRewards when a player breaks it. The block itself drops nothing; the
 * rewards are the drops.
 */
public final class LuckyBlock extends Block {
    /**
     * Fixed per block instance and passed straight to LuckyBlockRewards.open, so lucky and super
     * lucky blocks are separate block registrations.
     */
    private final boolean superLucky;

    public LuckyBlock(boolean superLucky, BlockBehaviour.Properties properties) {
        super(properties);
        this.superLucky = superLucky;
    }

    /**
     * Runs after the block is gone, so rewards may place blocks where it stood.
     */
    @Override
    public void playerDestroy(Level level, Player player, BlockPos pos, BlockState state, BlockEntity blockEntity, ItemStack tool) {
        // Super is not called, so the normal drop and break handling never runs; the rewards are
        // all that comes out.
        LuckyBlockRewards.open(level, player, pos, superLucky);
    }
}
