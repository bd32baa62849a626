// Stand-in for Minecraft's ServerLevel (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.server.level;

import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.IdentityHashMap;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class ServerLevel extends Level {
    public static final double TRACKING_RANGE = 64.0D;

    public static final int VILLAGE_RADIUS = 48;

    public static final int VILLAGE_HEIGHT = 32;

    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage;
    private final Set<BlockPos> villageCenters = new LinkedHashSet<>();
    private final Map<Entity, Set<ServerPlayer>> seenBy = new IdentityHashMap<>();
    private final Deque<ParticleRecord> particles = new ArrayDeque<>();
    private int particleCount;
    private BlockPos sharedSpawnPos = new BlockPos(0, 64, 0);

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, Path dataDir, long seed) {
        super(dimension, server.registryAccess(), false, seed);
        this.server = server;
        this.dataStorage = new DimensionDataStorage(dataDir);
    }

    @Override
    public MinecraftServer getServer() {
        return server;
    }

    public DimensionDataStorage getDataStorage() {
        return dataStorage;
    }

    @Override
    public GameRules getGameRules() {
        return server.getGameRules();
    }

    @Override
    public long getOverworldClockTime() {
        ServerLevel overworld = server.overworld();
        return overworld == null || overworld == this ? getDayTime() : overworld.getDayTime();
    }

    public BlockPos getSharedSpawnPos() {
        return sharedSpawnPos;
    }

    public void setSeed(long seed) {
        getRandom().setSeed(seed);
    }

    public void addVillage(BlockPos center) {
        villageCenters.add(center.immutable());
    }

    public boolean isVillage(BlockPos pos) {
        for (BlockPos center : villageCenters) {
            long dx = pos.getX() - center.getX();
            long dz = pos.getZ() - center.getZ();
            if (dx * dx + dz * dz <= (long) VILLAGE_RADIUS * VILLAGE_RADIUS
                    && Math.abs(pos.getY() - center.getY()) <= VILLAGE_HEIGHT) {
                return true;
            }
        }
        return false;
    }

    @Override
    public List<ServerPlayer> players() {
        List<ServerPlayer> result = new ArrayList<>();
        for (Entity entity : entities()) {
            if (entity instanceof ServerPlayer player) {
                result.add(player);
            }
        }
        return result;
    }

    public void addPlayer(ServerPlayer player) {
        if (getEntity(player.getId()) != player) {
            removeEntityFromList(player);
            addFreshEntity(player);
        }
    }

    public void removePlayer(ServerPlayer player) {
        removeEntityFromList(player);
        for (Map.Entry<Entity, Set<ServerPlayer>> entry : new ArrayList<>(seenBy.entrySet())) {
            if (entry.getValue().remove(player)) {
                stopSeen(entry.getKey(), player);
            }
        }
        Set<ServerPlayer> watchers = seenBy.remove(player);
        if (watchers != null) {
            for (ServerPlayer watcher : watchers) {
                stopSeen(player, watcher);
            }
        }
    }

    public boolean destroyBlockByPlayer(BlockPos pos, ServerPlayer player) {
        BlockPos at = pos.immutable();
        BlockState state = getBlockState(at);
        if (state.isAir() || player.isSpectator() || (state.getDestroySpeed(this, at) < 0.0F && !player.isCreative())) {
            return false;
        }
        Block block = state.getBlock();
        BlockEntity blockEntity = getBlockEntity(at);
        BlockState destroyedState = block.playerWillDestroy(this, at, state, player);
        if (!removeBlock(at, false)) {
            return false;
        }
        gameEvent(GameEvent.BLOCK_DESTROY, at, GameEvent.Context.of(player, destroyedState));
        if (!player.isCreative()) {
            destroyedState.getBlock().playerDestroy(this, player, at, destroyedState, blockEntity, player.getMainHandItem().copy());
        }
        return true;
    }

    public int sendParticles(ParticleOptions particle, double x, double y, double z, int count,
                             double xDist, double yDist, double zDist, double speed) {
        particleCount += count;
        particles.addLast(new ParticleRecord(particle, x, y, z, count, xDist, yDist, zDist, speed));
        if (particles.size() > LOG_LIMIT) {
            particles.removeFirst();
        }
        return count;
    }

    public void tick() {
        gameTime++;
        dayTime++;
        tickEntities();
    }

    public void updateTracking() {
        List<ServerPlayer> players = players();
        Set<Entity> live = Collections.newSetFromMap(new IdentityHashMap<>());
        for (Entity entity : entities()) {
            live.add(entity);
            Set<ServerPlayer> watchers = seenBy.computeIfAbsent(entity, ignored -> new LinkedHashSet<>());
            for (ServerPlayer player : players) {
                if (player == entity) {
                    continue;
                }
                boolean inRange = entity.distanceToSqr(player) <= TRACKING_RANGE * TRACKING_RANGE;
                if (inRange && watchers.add(player)) {
                    entity.startSeenByPlayer(player);
                    PlayerEvent.StartTracking.BUS.post(new PlayerEvent.StartTracking(player, entity));
                } else if (!inRange && watchers.remove(player)) {
                    stopSeen(entity, player);
                }
            }
            watchers.removeIf(player -> {
                if (!players.contains(player)) {
                    stopSeen(entity, player);
                    return true;
                }
                return false;
            });
        }
        for (Map.Entry<Entity, Set<ServerPlayer>> entry : new ArrayList<>(seenBy.entrySet())) {
            if (!live.contains(entry.getKey())) {
                for (ServerPlayer player : entry.getValue()) {
                    stopSeen(entry.getKey(), player);
                }
                seenBy.remove(entry.getKey());
            }
        }
    }

    private static void stopSeen(Entity entity, ServerPlayer player) {
        entity.stopSeenByPlayer(player);
        PlayerEvent.StopTracking.BUS.post(new PlayerEvent.StopTracking(player, entity));
    }

    public void saveData() {
        dataStorage.saveAndJoin();
    }

    public record ParticleRecord(ParticleOptions particle, double x, double y, double z, int count,
                                 double xDist, double yDist, double zDist, double speed) {
    }
}
