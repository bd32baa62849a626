// Stand-in for Minecraft's BlockState (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BlockState {
    private final Block block;

    public BlockState(Block block) {
        this.block = block;
    }

    public Block getBlock() {
        return block;
    }

    public boolean is(Block other) {
        return block == other;
    }

    public boolean isAir() {
        return block.properties.air;
    }

    public boolean liquid() {
        return block.properties.liquid;
    }

    public boolean hasBlockEntity() {
        return block instanceof EntityBlock;
    }

    public float getDestroySpeed(BlockGetter level, BlockPos pos) {
        return block.properties.destroyTime;
    }

    public boolean canBeReplaced() {
        return block.properties.air || block.properties.liquid || block.properties.replaceable;
    }

    public VoxelShape getCollisionShape(BlockGetter level, BlockPos pos) {
        return block.getCollisionShape(this, level, pos);
    }

    /**
     * The direction is ignored, and the check passes only when one box covers the whole cube,
     * where the game tests just the given face.
     */
    public boolean isFaceSturdy(BlockGetter level, BlockPos pos, Direction direction) {
        return getCollisionShape(level, pos).toAabbs().stream().anyMatch(box -> box.minX <= 0.0D && box.minY <= 0.0D && box.minZ <= 0.0D
                && box.maxX >= 1.0D && box.maxY >= 1.0D && box.maxZ >= 1.0D);
    }

    public boolean blocksMotion() {
        return block.properties.hasCollision;
    }

    public int getLightEmission() {
        return block.properties.lightEmission.applyAsInt(this);
    }
}
