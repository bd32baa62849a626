// Stand-in for Minecraft's ServerLevel (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.server.level;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraft.world.level.storage.MapValueInput;
import net.minecraft.world.level.storage.MapValueOutput;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class ServerLevel extends Level {
    /**
     * One tracking range of 64 blocks serves every entity, where Minecraft sets a range per entity
     * type.
     */
    private static final double TRACKING_RANGE = 64.0D;
    private static final double LOADED_RANGE = 128.0D;

    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage;
    private final Set<BlockPos> villageCenters = new HashSet<>();
    private final Map<Entity, Set<ServerPlayer>> seenBy = new IdentityHashMap<>();
    private final List<Map<String, Object>> unloadedEntities = new ArrayList<>();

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

    public BlockPos getSharedSpawnPos() {
        // Always returns 0, 64, 0, where Minecraft reads the spawn position from the level's saved
        // data.
        return new BlockPos(0, 64, 0);
    }

    public void setSeed(long seed) {
        getRandom().setSeed(seed);
    }

    public void addVillage(BlockPos center) {
        villageCenters.add(center.immutable());
    }

    /**
     * Counts a position as a village when it is within 48 blocks horizontally and 32 vertically of
     * a center given to addVillage, where Minecraft goes by nearby village points of interest.
     */
    public boolean isVillage(BlockPos pos) {
        return villageCenters.stream().anyMatch(center -> Math.abs(pos.getY() - center.getY()) <= 32
                && center.distSqr(new BlockPos(pos.getX(), center.getY(), pos.getZ())) <= 48 * 48);
    }

    @Override
    public List<ServerPlayer> players() {
        return entitiesOfClass(ServerPlayer.class);
    }

    public void removePlayer(ServerPlayer player) {
        removeEntityFromList(player);
        forgetLostWatchers();
    }

    public int sendParticles(ParticleOptions particle, double x, double y, double z, int count,
                             double xDist, double yDist, double zDist, double speed) {
        // Sends nothing and returns the requested count, where Minecraft sends the particles to
        // nearby players and returns how many players received them.
        return count;
    }

    /**
     * Ticks the entities, then saves and unloads those no player is within LOADED_RANGE of, as
     * their chunks unload, and loads saved ones back once a player comes near their place.
     */
    @Override
    public void tick() {
        super.tick();
        List<ServerPlayer> players = players();
        for (Entity entity : entities()) {
            if (!(entity instanceof ServerPlayer) && entity.shouldBeSaved() && !nearPlayer(players, entity.getX(), entity.getZ())) {
                MapValueOutput output = MapValueOutput.create();
                output.putString("id", BuiltInRegistries.ENTITY_TYPE.getKey(entity.getType()).toString());
                entity.saveWithoutId(output);
                unloadedEntities.add(output.asMap());
                entity.remove(Entity.RemovalReason.UNLOADED_TO_CHUNK);
            }
        }
        unloadedEntities.removeIf(saved -> {
            if (!nearPlayer(players, (Double) saved.get("PosX"), (Double) saved.get("PosZ"))) {
                return false;
            }
            Entity entity = BuiltInRegistries.ENTITY_TYPE.getValue(Identifier.parse((String) saved.get("id"))).create(this, EntitySpawnReason.LOAD);
            entity.load(MapValueInput.of(saved));
            if (!EntityJoinLevelEvent.BUS.post(new EntityJoinLevelEvent(entity, true))) {
                addFreshEntity(entity);
            }
            return true;
        });
    }

    private static boolean nearPlayer(List<ServerPlayer> players, double x, double z) {
        return players.stream().anyMatch(player -> Math.abs(player.getX() - x) <= LOADED_RANGE && Math.abs(player.getZ() - z) <= LOADED_RANGE);
    }

    public void updateTracking() {
        List<ServerPlayer> players = players();
        for (Entity entity : entities()) {
            Set<ServerPlayer> watchers = seenBy.computeIfAbsent(entity, ignored -> new LinkedHashSet<>());
            for (ServerPlayer player : players) {
                if (player != entity && entity.distanceToSqr(player) <= TRACKING_RANGE * TRACKING_RANGE && watchers.add(player)) {
                    entity.startSeenByPlayer(player);
                    PlayerEvent.StartTracking.BUS.post(new PlayerEvent.StartTracking(player, entity));
                }
            }
        }
        forgetLostWatchers();
    }

    private void forgetLostWatchers() {
        List<ServerPlayer> players = players();
        Set<Entity> live = new HashSet<>();
        entities().forEach(live::add);
        seenBy.entrySet().removeIf(entry -> {
            Entity entity = entry.getKey();
            entry.getValue().removeIf(player -> {
                boolean lost = !live.contains(entity) || !players.contains(player) || entity.distanceToSqr(player) > TRACKING_RANGE * TRACKING_RANGE;
                if (lost) {
                    entity.stopSeenByPlayer(player);
                }
                return lost;
            });
            return !live.contains(entity);
        });
    }
}
