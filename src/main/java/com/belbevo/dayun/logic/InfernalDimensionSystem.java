/*
 * Builds a fixed arena layout in the infernal dimension and spawns the Lava Behemoth there once
 * per level. register() hooks a server tick listener that every 20 ticks checks whether any player
 * is in the infernal level and, if so, calls ensureFinalBoss. ensureFinalBoss reads the saved flag
 * in InfernalWorldData; while it is unset, it rebuilds the terrain through prepareArrival, creates
 * the boss at the arena centre and sets the flag only once the level accepts the entity.
 * prepareArrival is public and returns the arrival point, so callers can also build the terrain
 * before moving a player there.
 */
package com.belbevo.dayun.logic;

import com.belbevo.dayun.Dayun;
import com.belbevo.dayun.entity.LavaBehemothEntity;
import com.belbevo.dayun.registry.DayunEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.TickEvent;

public final class InfernalDimensionSystem {
    public static final ResourceKey<Level> INFERNAL_DIMENSION = ResourceKey.create(Registries.DIMENSION, Dayun.id("infernal"));
    /**
     * The arena centre lies 52 blocks east of the arrival point, at (4148, 58, 4096); both islands
     * and the bridge are laid out relative to these two points.
     */
    private static final BlockPos ARRIVAL = new BlockPos(4096, 58, 4096);
    private static final BlockPos BOSS_ARENA = ARRIVAL.offset(52, 0, 0);

    private InfernalDimensionSystem() {
    }

    public static void register() {
        TickEvent.ServerTickEvent.Post.BUS.addListener(InfernalDimensionSystem::onServerTick);
    }

    /**
     * Every call overwrites the same blocks, so repeating it restores the layout. The bridge is
     * built after the islands, so its floor replaces the island edges where they overlap: the
     * arrival island reaches x 4108 and the bridge starts at 4106.
     */
    public static BlockPos prepareArrival(ServerLevel level) {
        buildIsland(level, ARRIVAL, 12, false);
        buildIsland(level, BOSS_ARENA, 18, true);
        buildBridge(level);
        buildArenaPillars(level);
        return ARRIVAL;
    }

    private static void onServerTick(TickEvent.ServerTickEvent.Post event) {
        // The listener runs on every tick but does its work only once per 20 ticks.
        if (event.server().getTickCount() % 20 != 0) {
            return;
        }

        // getLevel returns null when no level with this key exists on the server, so the check is
        // skipped.
        ServerLevel infernal = event.server().getLevel(INFERNAL_DIMENSION);
        if (infernal == null) {
            return;
        }

        boolean anyPlayersInInfernal = false;
        for (ServerPlayer player : event.server().getPlayerList().getPlayers()) {
            if (player.level() == infernal) {
                anyPlayersInInfernal = true;
                break;
            }
        }

        if (anyPlayersInInfernal) {
            ensureFinalBoss(infernal);
        }
    }

    private static void ensureFinalBoss(ServerLevel level) {
        InfernalWorldData data = InfernalWorldData.get(level);
        if (data.hasSpawnedLavaBehemoth()) {
            return;
        }

        // The terrain is rebuilt before spawning so the boss has ground under it. If create
        // returns null or addFreshEntity fails, the flag stays unset and both steps are repeated
        // at the next check.
        prepareArrival(level);
        LavaBehemothEntity boss = DayunEntities.LAVA_BEHEMOTH.get().create(level, EntitySpawnReason.TRIGGERED);
        if (boss == null) {
            return;
        }

        // The +0.5 offsets centre the boss on the block column. Y 58 puts it on the marker block
        // that buildIsland places at y 57.
        boss.setPos(BOSS_ARENA.getX() + 0.5D, BOSS_ARENA.getY(), BOSS_ARENA.getZ() + 0.5D);
        boss.setHealth(boss.getMaxHealth());
        // The flag is set only after the level accepts the entity, so a rejected spawn is retried.
        if (level.addFreshEntity(boss)) {
            data.markLavaBehemothSpawned();
        }
    }

    /**
     * Each column in the square around the centre is kept only if it falls inside a jagged disc.
     * floorMod(x*31 + z*17, 4) gives 0 to 3, which shrinks the allowed radius by 0 to 1.35 blocks.
     * With radius 12, (1, 12) gets a value of 3 and a limit of 10.65, so it is skipped at distance
     * 12.04.
     */
    private static void buildIsland(ServerLevel level, BlockPos center, int radius, boolean bossArena) {
        for (int x = -radius; x <= radius; x++) {
            for (int z = -radius; z <= radius; z++) {
                double distance = Math.sqrt(x * x + z * z);
                int jaggedEdge = Math.floorMod(x * 31 + z * 17, 4);
                if (distance > radius - jaggedEdge * 0.45D) {
                    continue;
                }

                // Depth falls with distance and never goes below 2. With radius 12 the divisor is
                // 3: the centre is 6 deep, distance 9 is 3 deep and the rim is 2 deep.
                int depth = Math.max(2, 6 - (int) (distance / Math.max(1.0D, radius / 4.0D)));
                for (int y = 1; y <= depth; y++) {
                    // The top layer, one block below the centre level, is magma where |x|+|z| is a
                    // multiple of 7 and bricks elsewhere. Lower layers alternate between basalt on
                    // even depths and blackstone on odd depths.
                    var state = y == 1
                            ? ((Math.abs(x) + Math.abs(z)) % 7 == 0 ? Blocks.MAGMA_BLOCK : Blocks.POLISHED_BLACKSTONE_BRICKS)
                            : (y % 2 == 0 ? Blocks.BASALT : Blocks.BLACKSTONE);
                    level.setBlock(center.offset(x, -y, z), state.defaultBlockState(), 3);
                }

                // Clears eight blocks from the centre level upward over the island footprint, so
                // the surface is open. Flag 3 both updates neighbours and sends the change to
                // clients.
                for (int y = 0; y <= 7; y++) {
                    level.setBlock(center.offset(x, y, z), Blocks.AIR.defaultBlockState(), 3);
                }
            }
        }

        // Replaces the top-layer block at the centre with a marker block that differs between the
        // arena and the arrival island.
        level.setBlock(center.below(), (bossArena ? Blocks.CHISELED_POLISHED_BLACKSTONE : Blocks.CRYING_OBSIDIAN).defaultBlockState(), 3);
    }

    private static void buildBridge(ServerLevel level) {
        // The bridge spans x 4106 to 4132, so each end overlaps an island. It is five blocks wide,
        // has its floor at y 57 and basalt at y 56, and four blocks of headroom are cleared above
        // it.
        int start = ARRIVAL.getX() + 10;
        int end = BOSS_ARENA.getX() - 16;
        for (int x = start; x <= end; x++) {
            for (int z = -2; z <= 2; z++) {
                BlockPos floor = new BlockPos(x, ARRIVAL.getY() - 1, ARRIVAL.getZ() + z);
                // All x values here are positive, so the remainder is never negative and every
                // sixth diagonal gets magma.
                BlockState state = (x + z) % 6 == 0 ? Blocks.MAGMA_BLOCK.defaultBlockState() : Blocks.POLISHED_BLACKSTONE_BRICKS.defaultBlockState();
                level.setBlock(floor, state, 3);
                level.setBlock(floor.below(), Blocks.BASALT.defaultBlockState(), 3);
                for (int y = 1; y <= 4; y++) {
                    level.setBlock(floor.above(y), Blocks.AIR.defaultBlockState(), 3);
                }
            }
        }
    }

    private static void buildArenaPillars(ServerLevel level) {
        // The pillars sit at ±13 on both axes, a distance of about 18.4. That is just outside the
        // arena disc of radius 18, so the island's air clearing never reaches them.
        int[][] offsets = {{13, 13}, {13, -13}, {-13, 13}, {-13, -13}};
        for (int[] offset : offsets) {
            BlockPos base = BOSS_ARENA.offset(offset[0], 0, offset[1]);
            for (int y = 0; y <= 9; y++) {
                // Ten blocks of polished basalt, with crying obsidian bands at heights 4 and 8,
                // topped by magma and then fire.
                level.setBlock(base.above(y), (y == 4 || y == 8 ? Blocks.CRYING_OBSIDIAN : Blocks.POLISHED_BASALT).defaultBlockState(), 3);
            }
            level.setBlock(base.above(10), Blocks.MAGMA_BLOCK.defaultBlockState(), 3);
            level.setBlock(base.above(11), Blocks.FIRE.defaultBlockState(), 3);
        }
    }
}
