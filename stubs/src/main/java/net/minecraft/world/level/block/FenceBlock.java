// Stand-in for Minecraft's FenceBlock (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class FenceBlock extends Block {
    private static final VoxelShape POST = Shapes.box(0.375D, 0.0D, 0.375D, 0.625D, 1.5D, 0.625D);

    public FenceBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos) {
        // Always the bare post, never the arms the game adds toward connected neighbours.
        return POST;
    }
}
