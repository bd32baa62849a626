/*
 * Places one lucky block in each Overworld chunk the first time a player enters it. On every
 * server tick each player is checked against the chunk recorded for them in an in-memory map; when
 * they are in a new chunk that LuckyChunkData has not marked, three passes search for a spot. Only
 * a successful placement marks the chunk, so a chunk with no valid spot is tried again the next
 * time a player enters it.
 */
package com.belbevo.dayun.logic;

import com.belbevo.dayun.registry.DayunBlocks;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;

public final class LuckyWorldSpawner {
    /**
     * The map is not saved to disk. Entries are removed when the player logs in, leaves the
     * Overworld, or the server stops, so the next check treats the current chunk as newly entered.
     */
    private static final Map<UUID, Long> LAST_PLAYER_CHUNKS = new HashMap<>();
    /**
     * Twenty-four candidate offsets in rings two, three and four blocks from the player. They are
     * tried in order and the first valid one wins, so the block lands close to the player but not
     * on them.
     */
    private static final int[][] NEARBY_OFFSETS = {
            {2, 0}, {-2, 0}, {0, 2}, {0, -2}, {2, 2}, {-2, 2}, {2, -2}, {-2, -2},
            {3, 0}, {-3, 0}, {0, 3}, {0, -3}, {3, 2}, {-3, 2}, {3, -2}, {-3, -2},
            {4, 0}, {-4, 0}, {0, 4}, {0, -4}, {4, 3}, {-4, 3}, {4, -3}, {-4, -3}
    };

    private LuckyWorldSpawner() {
    }

    public static void register() {
        TickEvent.ServerTickEvent.Post.BUS.addListener(LuckyWorldSpawner::onServerTick);
        PlayerEvent.PlayerLoggedInEvent.BUS.addListener(event -> {
            if (event.getEntity() instanceof ServerPlayer player) {
                LAST_PLAYER_CHUNKS.remove(player.getUUID());
            }
        });
        ServerStoppedEvent.BUS.addListener(event -> LAST_PLAYER_CHUNKS.clear());
    }

    private static void onServerTick(TickEvent.ServerTickEvent.Post event) {
        for (ServerPlayer player : event.server().getPlayerList().getPlayers()) {
            checkEnteredChunk(player);
        }
    }

    private static void checkEnteredChunk(ServerPlayer player) {
        if (!(player.level() instanceof ServerLevel level) || level.dimension() != Level.OVERWORLD) {
            LAST_PLAYER_CHUNKS.remove(player.getUUID());
            return;
        }

        ChunkPos chunkPos = ChunkPos.containing(player.blockPosition());
        long packedChunk = chunkPos.pack();
        // put returns the previous value. Comparing the unboxed long with packedChunk checks the
        // values, not the Long objects, so only the first tick in a new chunk goes past this
        // check.
        Long previousChunk = LAST_PLAYER_CHUNKS.put(player.getUUID(), packedChunk);
        if (previousChunk != null && previousChunk == packedChunk) {
            return;
        }

        LuckyChunkData chunkData = LuckyChunkData.get(level);
        if (chunkData.hasGenerated(chunkPos)) {
            return;
        }

        placeBesidePlayer(level, player, chunkPos, false, chunkData);
    }

    private static boolean placeBesidePlayer(ServerLevel level, ServerPlayer player, ChunkPos chunkPos, boolean superLucky, LuckyChunkData chunkData) {
        // The search area is the chunk shrunk by one block on each side. For chunk 0 that is x 1
        // to 14, and a player at x 15 with offset +2 gives 17, which is clamped to 14.
        int minX = chunkPos.getMinBlockX() + 1;
        int maxX = chunkPos.getMaxBlockX() - 1;
        int minZ = chunkPos.getMinBlockZ() + 1;
        int maxZ = chunkPos.getMaxBlockZ() - 1;

        // The first pass tries the player's own Y level.
        for (int[] offset : NEARBY_OFFSETS) {
            int x = Mth.clamp(player.getBlockX() + offset[0], minX, maxX);
            int z = Mth.clamp(player.getBlockZ() + offset[1], minZ, maxZ);
            BlockPos besidePlayer = new BlockPos(x, player.getBlockY(), z);
            if (tryPlace(level, besidePlayer, chunkPos, superLucky, chunkData)) {
                return true;
            }
        }

        // The second pass uses the top block ignoring leaves, which covers players underground or
        // in the air.
        for (int[] offset : NEARBY_OFFSETS) {
            int x = Mth.clamp(player.getBlockX() + offset[0], minX, maxX);
            int z = Mth.clamp(player.getBlockZ() + offset[1], minZ, maxZ);
            int y = level.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
            if (tryPlace(level, new BlockPos(x, y, z), chunkPos, superLucky, chunkData)) {
                return true;
            }
        }

        // The last resort checks all 14×14 = 196 columns at ocean-floor height, so one entry into
        // a chunk can make up to 244 tryPlace calls.
        for (int x = minX; x <= maxX; x++) {
            for (int z = minZ; z <= maxZ; z++) {
                int y = level.getHeight(Heightmap.Types.OCEAN_FLOOR, x, z);
                if (tryPlace(level, new BlockPos(x, y, z), chunkPos, superLucky, chunkData)) {
                    return true;
                }
            }
        }

        return false;
    }

    private static boolean tryPlace(ServerLevel level, BlockPos pos, ChunkPos chunkPos, boolean superLucky, LuckyChunkData chunkData) {
        BlockPos below = pos.below();
        // A spot needs two replaceable blocks of room and a sturdy upward face beneath it.
        if (!chunkPos.contains(pos)
                || !level.getBlockState(pos).canBeReplaced()
                || !level.getBlockState(pos.above()).canBeReplaced()
                || !level.getBlockState(below).isFaceSturdy(level, below, Direction.UP)) {
            return false;
        }

        var block = superLucky ? DayunBlocks.SUPER_LUCKY_BLOCK.get() : DayunBlocks.LUCKY_BLOCK.get();
        if (!level.setBlock(pos, block.defaultBlockState(), 3)) {
            return false;
        }

        // The chunk is marked only after setBlock succeeds.
        chunkData.markGenerated(chunkPos);
        level.sendParticles(superLucky ? ParticleTypes.END_ROD : ParticleTypes.HAPPY_VILLAGER,
                pos.getX() + 0.5D, pos.getY() + 1.0D, pos.getZ() + 0.5D,
                superLucky ? 45 : 24, 0.45D, 0.65D, 0.45D, 0.08D);
        // A null player sends the sound to everyone nearby, including the player who triggered it.
        level.playSound(null, pos, SoundEvents.PLAYER_LEVELUP, SoundSource.BLOCKS, 1.0F, superLucky ? 0.7F : 1.2F);
        return true;
    }

}
