// Stand-in for Minecraft's BlockEntity (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

import org.jspecify.annotations.Nullable;

public abstract class BlockEntity {
    protected final BlockPos worldPosition;
    private BlockState blockState;
    @Nullable
    protected Level level;
    protected boolean remove;
    private int changeCount;

    protected BlockEntity(BlockPos pos, BlockState blockState) {
        this.worldPosition = pos.immutable();
        this.blockState = blockState;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    public void setChanged() {
        changeCount++;
    }

    public void setRemoved() {
        remove = true;
    }
}
