package com.belbevo.dayun;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;

/**
 * A player's own game for the tests: the mod loaded on the client dist, an integrated server on a
 * fresh world, one player standing on a stone floor at the spawn and the client mirroring them.
 */
final class Game {
    /**
     * One fixed id on every join, so the player who logs in after a restart is the same player as
     * before.
     */
    static final UUID PLAYER_ID = UUID.fromString("00000000-0000-0000-0000-00000000d0d0");

    final Path worldDir;
    MinecraftServer server;
    ServerPlayer player;
    Minecraft client;

    private Game(Path worldDir, long seed) {
        this.worldDir = worldDir;
        ModLoader.load(Dist.CLIENT);
        // One game at a time: an earlier test's server stops first, as when a player leaves a world.
        if (MinecraftServer.current() != null) {
            MinecraftServer.current().stop();
        }
        server = new MinecraftServer(worldDir, seed);
        // Floor top at y 63 with radius 8 gives 17 by 17 stone blocks, so the player stands at y
        // 64 on the spawn.
        floor(server.overworld(), BlockPos.ZERO.above(63), 8);
        player = server.getPlayerList().joinPlayer("Dev", PLAYER_ID);
        client = Minecraft.start(server, player);
    }

    static Game start() {
        return start(0L);
    }

    static Game start(long seed) {
        try {
            return new Game(Files.createTempDirectory("dayun-world"), seed);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Stops the server and starts a new one on the same world, the player logging in again. */
    void restart() {
        server.stop();
        // The right side is read before the assignment, so the new server keeps the stopped
        // server's seed.
        server = new MinecraftServer(worldDir, server.getSeed());
        // The floor is laid again on every start, as on the first one.
        floor(server.overworld(), BlockPos.ZERO.above(63), 8);
        player = server.getPlayerList().joinPlayer("Dev", PLAYER_ID);
        client = Minecraft.start(server, player);
    }

    /** One game tick: the client's, then the server's. */
    void tick(int ticks) {
        // Each tick runs the client's step before the server's.
        for (int i = 0; i < ticks; i++) {
            client.tick();
            server.tickServer();
        }
    }

    ServerLevel level() {
        return player.level();
    }

    /** A square stone floor of the given radius whose top is at centre. */
    static void floor(ServerLevel level, BlockPos centre, int radius) {
        // Both corners are included: radius 8 spans x and z from -8 to 8, one layer at the
        // centre's height.
        for (BlockPos pos : BlockPos.betweenClosed(centre.offset(-radius, 0, -radius), centre.offset(radius, 0, radius))) {
            level.setBlock(pos, Blocks.STONE.defaultBlockState(), 3);
        }
    }
}
