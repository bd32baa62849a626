// Stand-in for Minecraft's BlockEntity (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;

public abstract class BlockEntity {
    protected BlockEntity(BlockPos pos, BlockState blockState) {
    }

    /**
     * Does nothing here; the game marks the chunk for saving.
     */
    public void setChanged() {
    }
}
