/*
 * Checks the infernal key's round trip between the overworld and the infernal dimension and the
 * boss spawned there. Each test starts its own Game. useKey puts a fresh key in the main hand,
 * right-clicks through the client and ticks once. The second test restarts the server on the same
 * world to show that the record of the boss having spawned is saved with the world.
 */
package com.belbevo.dayun;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.belbevo.dayun.entity.LavaBehemothEntity;
import com.belbevo.dayun.logic.InfernalDimensionSystem;
import com.belbevo.dayun.logic.InfernalWorldData;
import com.belbevo.dayun.registry.DayunItems;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class InfernalDimensionTest {
    /**
     * Fixed arrival point in the infernal dimension. The key puts the player at its block centre,
     * (4096.5, 58, 4096.5).
     */
    private static final BlockPos ARRIVAL = new BlockPos(4096, 58, 4096);
    /**
     * Lies 52 blocks east of the arrival, at (4148, 58, 4096). The behemoth is expected at its
     * block centre, and the arena's corner pillars 13 blocks out on both axes.
     */
    private static final BlockPos ARENA = ARRIVAL.east(52);

    /** The player holds the key and presses the use key. */
    private static void useKey(Game game) {
        game.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(DayunItems.INFERNAL_KEY.get()));
        // The key is used through the client's right click, the way a player would use it, and the
        // single tick lets client and server both act on it.
        game.client.clickMouse(GLFW.GLFW_MOUSE_BUTTON_RIGHT);
        game.tick(1);
    }

    private static ServerLevel infernal(Game game) {
        return game.server.getLevel(InfernalDimensionSystem.INFERNAL_DIMENSION);
    }

    private static List<LavaBehemothEntity> behemoths(Game game) {
        // Searches 128 blocks each way around the arrival, so the box also covers the arena 52
        // blocks east.
        return infernal(game).getEntitiesOfClass(LavaBehemothEntity.class, new AABB(ARRIVAL).inflate(128));
    }

    private static void assertBlock(Block block, ServerLevel level, BlockPos pos) {
        assertEquals(block, level.getBlockState(pos).getBlock(), pos.toString());
    }

    @Test
    void keyTakesThePlayerToTheIslandWhereTheBehemothAppearsAndBack() {
        Game game = Game.start();
        ServerLevel infernal = infernal(game);
        // Stone is placed where the arrival floor and the player's feet go, so the later asserts
        // show that arriving replaces it with crying obsidian and clears the block above.
        infernal.setBlock(ARRIVAL.below(), Blocks.STONE.defaultBlockState(), 3);
        infernal.setBlock(ARRIVAL, Blocks.STONE.defaultBlockState(), 3);

        useKey(game);
        assertEquals(infernal, game.player.level());
        assertEquals(new Vec3(4096.5, 58, 4096.5), game.player.position());
        assertEquals(InfernalDimensionSystem.INFERNAL_DIMENSION, game.client.level.dimension());
        assertEquals(game.player.position(), game.client.player.position());
        assertBlock(Blocks.CRYING_OBSIDIAN, infernal, ARRIVAL.below());
        assertBlock(Blocks.AIR, infernal, ARRIVAL);
        assertBlock(Blocks.CHISELED_POLISHED_BLACKSTONE, infernal, ARENA.below());
        assertBlock(Blocks.POLISHED_BLACKSTONE_BRICKS, infernal, ARRIVAL.offset(25, -1, 2));
        for (BlockPos corner : List.of(ARENA.offset(13, 0, 13), ARENA.offset(13, 0, -13), ARENA.offset(-13, 0, 13), ARENA.offset(-13, 0, -13))) {
            assertBlock(Blocks.POLISHED_BASALT, infernal, corner);
            assertBlock(Blocks.FIRE, infernal, corner.above(11));
        }

        // Twenty ticks with the player present is enough for the single behemoth to appear at the
        // arena centre with 320 health.
        game.tick(20);
        List<LavaBehemothEntity> bosses = behemoths(game);
        assertEquals(1, bosses.size());
        assertEquals(new Vec3(4148.5, 58, 4096.5), bosses.getFirst().position());
        assertEquals("Lava Behemoth", bosses.getFirst().getName().getString());
        assertEquals(320.0F, bosses.getFirst().getHealth());

        // Using the key inside the infernal dimension returns the player to (0.5, 64, 0.5), just
        // above the stone floor whose top is at y 63. A count of 1 shows neither use consumed the
        // key.
        useKey(game);
        assertEquals(game.server.overworld(), game.player.level());
        assertEquals(new Vec3(0.5, 64, 0.5), game.player.position());
        assertEquals(Level.OVERWORLD, game.client.level.dimension());
        assertEquals(1, game.player.getMainHandItem().getCount());
    }

    @Test
    void behemothSpawnsOnlyWithAPlayerThereAndOncePerWorld() {
        Game game = Game.start();
        // Forty ticks with nobody in the infernal dimension must neither spawn the behemoth nor
        // set the world flag.
        game.tick(40);
        assertTrue(behemoths(game).isEmpty());
        assertFalse(InfernalWorldData.get(infernal(game)).hasSpawnedLavaBehemoth());

        useKey(game);
        game.tick(60);
        assertEquals(1, behemoths(game).size());
        // The boss is discarded rather than killed, so after the restart only the saved flag can
        // stop a second spawn.
        behemoths(game).getFirst().discard();

        game.restart();
        assertTrue(InfernalWorldData.get(infernal(game)).hasSpawnedLavaBehemoth());
        useKey(game);
        game.tick(60);
        assertTrue(behemoths(game).isEmpty());
    }
}
