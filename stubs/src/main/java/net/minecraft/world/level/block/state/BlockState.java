// Stand-in for Minecraft's BlockState (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.VoxelShape;

/** A block's state; the stand-in has exactly one state per block (no state properties). */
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
        return block.properties().air;
    }

    /** Water and lava. */
    public boolean liquid() {
        return block.properties().liquid;
    }

    public boolean hasBlockEntity() {
        return block instanceof EntityBlock;
    }

    /** Hardness; negative means unbreakable. */
    public float getDestroySpeed(BlockGetter level, BlockPos pos) {
        return block.properties().destroyTime;
    }

    public boolean canBeReplaced() {
        Block.Properties properties = block.properties();
        return properties.air || properties.liquid || properties.replaceable;
    }

    public boolean requiresCorrectToolForDrops() {
        return block.properties().requiresCorrectToolForDrops;
    }

    public VoxelShape getCollisionShape(BlockGetter level, BlockPos pos) {
        return block.getCollisionShape(this, level, pos);
    }

    public VoxelShape getShape(BlockGetter level, BlockPos pos) {
        return block.getShape(this, level, pos);
    }

    /** True when the collision shape covers the whole face (the stand-in checks for a full cube). */
    public boolean isFaceSturdy(BlockGetter level, BlockPos pos, Direction direction) {
        VoxelShape shape = getCollisionShape(level, pos);
        if (shape.isEmpty()) {
            return false;
        }
        AABB bounds = shape.bounds();
        return bounds.minX <= 0.0D && bounds.minY <= 0.0D && bounds.minZ <= 0.0D
                && bounds.maxX >= 1.0D && bounds.maxY >= 1.0D && bounds.maxZ >= 1.0D;
    }

    /** Solid for movement: has collision and is neither air nor liquid. */
    public boolean blocksMotion() {
        Block.Properties properties = block.properties();
        return properties.hasCollision && !properties.air && !properties.liquid;
    }

    public boolean isSolid() {
        return blocksMotion();
    }

    public int getLightEmission() {
        return block.properties().lightEmission.applyAsInt(this);
    }

    public PushReaction getPistonPushReaction() {
        return block.properties().pushReaction;
    }

    public SoundType getSoundType() {
        return block.properties().soundType;
    }

    public MapColor getMapColor(BlockGetter level, BlockPos pos) {
        return block.properties().mapColor;
    }

    @Override
    public String toString() {
        return "BlockState{" + block + "}";
    }
}
