// Stand-in for Minecraft's Level (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

public class Level implements BlockGetter {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, Identifier.withDefaultNamespace("overworld"));

    private static final int MAX_Y = 319;

    private final ResourceKey<Level> dimension;
    private final boolean isClientSide;
    private final RegistryAccess registryAccess;
    private final RandomSource random;
    private final GameRules gameRules = new GameRules();
    private final DamageSources damageSources;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final Map<Integer, Entity> entities = new LinkedHashMap<>();
    private final List<SoundRecord> sounds = new ArrayList<>();
    private final List<ExplosionRecord> explosions = new ArrayList<>();
    private long gameTime;
    private long dayTime;

    protected Level(ResourceKey<Level> dimension, RegistryAccess registryAccess, boolean isClientSide, long seed) {
        this.dimension = dimension;
        this.registryAccess = registryAccess;
        this.isClientSide = isClientSide;
        this.random = RandomSource.create(seed);
        this.damageSources = new DamageSources(registryAccess);
    }

    public boolean isClientSide() {
        return isClientSide;
    }

    public ResourceKey<Level> dimension() {
        return dimension;
    }

    public RegistryAccess registryAccess() {
        return registryAccess;
    }

    public DamageSources damageSources() {
        return damageSources;
    }

    /**
     * This base class gives null, where in the game a server level returns its running server.
     */
    @Nullable
    public MinecraftServer getServer() {
        return null;
    }

    public RandomSource getRandom() {
        return random;
    }

    public GameRules getGameRules() {
        return gameRules;
    }

    public long getGameTime() {
        return gameTime;
    }

    public void setGameTime(long gameTime) {
        this.gameTime = gameTime;
    }

    public long getOverworldClockTime() {
        return dayTime;
    }

    /**
     * Fixed at -64, with a top of 319, for every dimension; the game reads both limits from the
     * dimension type.
     */
    public int getMinY() {
        return -64;
    }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    @Override
    @Nullable
    public BlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.get(pos);
    }

    /**
     * The flags are ignored, so no neighbour, shape or client updates follow a change, as the
     * game's flags would trigger.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        BlockPos key = pos.immutable();
        BlockState old = getBlockState(key);
        if (key.getY() < getMinY() || key.getY() > MAX_Y || old == state) {
            return false;
        }
        if (state.isAir()) {
            blocks.remove(key);
        } else {
            blocks.put(key, state);
        }
        if (old.getBlock() != state.getBlock()) {
            blockEntities.remove(key);
            if (state.getBlock() instanceof EntityBlock entityBlock) {
                blockEntities.put(key, entityBlock.newBlockEntity(key, state));
            }
        }
        return true;
    }

    /**
     * Unlike the game, this produces no break particles, sound or game event, and it ignores
     * breaker and recursionLeft.
     */
    public boolean destroyBlock(BlockPos pos, boolean dropBlock, @Nullable Entity breaker, int recursionLeft) {
        BlockState state = getBlockState(pos);
        boolean removed = setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
        if (removed && dropBlock) {
            Block.dropResources(state, this, pos);
        }
        return removed;
    }

    public int getHeight(Heightmap.Types type, int x, int z) {
        for (int y = MAX_Y; y >= getMinY(); y--) {
            if (type.isOpaque().test(getBlockState(new BlockPos(x, y, z)))) {
                return y + 1;
            }
        }
        return getMinY();
    }

    public boolean canSeeSky(BlockPos pos) {
        for (int y = pos.getY() + 1; y <= MAX_Y; y++) {
            if (getBlockState(new BlockPos(pos.getX(), y, pos.getZ())).blocksMotion()) {
                return false;
            }
        }
        return true;
    }

    public boolean noCollision(Entity entity) {
        return noCollision(entity, entity.getBoundingBox());
    }

    /**
     * Only block shapes count; the game also tests hard-collision entities and the world border.
     */
    public boolean noCollision(@Nullable Entity entity, AABB box) {
        return getBlockCollisionBoxes(box).isEmpty();
    }

    public boolean noBlockCollision(@Nullable Entity entity, AABB box) {
        return getBlockCollisionBoxes(box).isEmpty();
    }

    public List<AABB> getBlockCollisionBoxes(AABB box) {
        List<AABB> result = new ArrayList<>();
        for (BlockPos pos : BlockPos.betweenClosed(box.expandTowards(new Vec3(0.0D, -1.0D, 0.0D)))) {
            for (AABB part : getBlockState(pos).getCollisionShape(this, pos).toAabbs()) {
                AABB placed = part.move(pos.getX(), pos.getY(), pos.getZ());
                if (placed.intersects(box)) {
                    result.add(placed);
                }
            }
        }
        return result;
    }

    public Map<BlockPos, BlockState> getBlocks() {
        return blocks;
    }

    private Stream<Entity> live() {
        return List.copyOf(entities.values()).stream().filter(entity -> !entity.isRemoved());
    }

    protected <T extends Entity> List<T> entitiesOfClass(Class<T> type) {
        return live().filter(type::isInstance).map(type::cast).toList();
    }

    public boolean addFreshEntity(Entity entity) {
        if (entity.isRemoved() || entities.containsKey(entity.getId())
                || live().anyMatch(existing -> existing.getUUID().equals(entity.getUUID()))) {
            return false;
        }
        entities.put(entity.getId(), entity);
        return true;
    }

    public void removeEntityFromList(Entity entity) {
        entities.remove(entity.getId(), entity);
    }

    public List<Entity> getAllEntities() {
        return List.copyOf(entities.values());
    }

    public Iterable<Entity> entities() {
        return live().toList();
    }

    /**
     * Only the clocks and live root entities advance; the block ticks, weather and chunk work of
     * the game's server tick do not happen.
     */
    public void tick() {
        gameTime++;
        dayTime++;
        live().filter(entity -> !entity.isPassenger()).forEach(Entity::tickWithPassengers);
        entities.values().removeIf(Entity::isRemoved);
    }

    @Nullable
    public Entity getEntity(int id) {
        Entity entity = entities.get(id);
        return entity == null || entity.isRemoved() ? null : entity;
    }

    public List<Entity> getEntities(@Nullable Entity except, AABB box, Predicate<? super Entity> predicate) {
        return live().filter(entity -> entity != except && entity.getBoundingBox().intersects(box) && predicate.test(entity)).toList();
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) {
        return getEntitiesOfClass(type, box, entity -> true);
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> predicate) {
        return entitiesOfClass(type).stream().filter(entity -> entity.getBoundingBox().intersects(box) && predicate.test(entity)).toList();
    }

    public List<? extends Player> players() {
        return entitiesOfClass(Player.class);
    }

    @Nullable
    public Player getPlayerByUUID(UUID uuid) {
        return players().stream().filter(player -> player.getUUID().equals(uuid)).findFirst().orElse(null);
    }

    /**
     * The sound is only logged for getSoundLog, where the game sends it to nearby players.
     */
    public void playSound(@Nullable Entity source, BlockPos pos, SoundEvent sound, SoundSource category, float volume, float pitch) {
        sounds.add(new SoundRecord(source, pos.immutable(), sound, category, volume, pitch));
    }

    public void gameEvent(Holder<GameEvent> event, BlockPos pos, GameEvent.Context context) {
    }

    public void explode(@Nullable Entity source, double x, double y, double z, float radius, ExplosionInteraction interaction) {
        explode(source, x, y, z, radius, false, interaction);
    }

    public void explode(@Nullable Entity source, double x, double y, double z, float radius, boolean fire, ExplosionInteraction interaction) {
        explosions.add(new ExplosionRecord(source, x, y, z, radius));
        if (!(this instanceof ServerLevel serverLevel)) {
            return;
        }
        Vec3 center = new Vec3(x, y, z);
        if (interaction != ExplosionInteraction.MOB || getGameRules().get(GameRules.MOB_GRIEFING)) {
            List<BlockPos> destroyed = new ArrayList<>();
            int reach = (int) Math.ceil(radius);
            BlockPos origin = BlockPos.containing(x, y, z);
            for (BlockPos cursor : BlockPos.betweenClosed(origin.offset(-reach, -reach, -reach), origin.offset(reach, reach, reach))) {
                BlockState state = getBlockState(cursor);
                // Unlike the game's fading rays, one estimate per block decides. With radius 4, a
                // block 2 away with resistance 0.6 gives 4 - 1.5 - 0.27 = 2.23, so it breaks,
                // dropping nothing, though the game can drop items.
                double power = radius - Vec3.atCenterOf(cursor).distanceTo(center) * 0.75D - (state.getBlock().getExplosionResistance() + 0.3D) * 0.3D;
                if (!state.isAir() && !state.liquid() && state.getDestroySpeed(this, cursor) >= 0.0F && power > 0.0D) {
                    destroyed.add(cursor.immutable());
                }
            }
            destroyed.forEach(pos -> setBlock(pos, Blocks.AIR.defaultBlockState(), 3));
            for (BlockPos pos : destroyed) {
                if (fire && random.nextInt(3) == 0 && getBlockState(pos).isAir() && getBlockState(pos.below()).blocksMotion()) {
                    setBlock(pos, Blocks.FIRE.defaultBlockState(), 3);
                }
            }
        }
        double diameter = radius * 2.0D;
        for (Entity entity : getEntities(source, new AABB(x, y, z, x, y, z).inflate(diameter + 1.0D), entity -> true)) {
            double relative = entity.position().distanceTo(center) / diameter;
            Vec3 away = new Vec3(entity.getX() - x, (entity instanceof LivingEntity ? entity.getEyeY() : entity.getY()) - y, entity.getZ() - z);
            if (entity instanceof Player player && player.isSpectator() || relative > 1.0D || away.lengthSqr() == 0.0D) {
                continue;
            }
            double impact = 1.0D - relative;
            // The game also scales impact by how much of the entity the blast can see; here every
            // entity counts as fully exposed. So radius 4 at distance 4 gives (0.25 + 0.5) / 2 * 7
            // * 8 + 1 = 22.
            entity.hurtServer(serverLevel, damageSources.explosion(source, source), (float) ((impact * impact + impact) / 2.0D * 7.0D * diameter + 1.0D));
            if (entity instanceof Player player && player.isCreative() && player.getAbilities().flying) {
                continue;
            }
            double resistance = entity instanceof LivingEntity living ? living.getAttributeValue(Attributes.EXPLOSION_KNOCKBACK_RESISTANCE) : 0.0D;
            entity.setDeltaMovement(entity.getDeltaMovement().add(away.normalize().scale(impact * (1.0D - resistance))));
            entity.hurtMarked = true;
        }
    }

    public List<SoundRecord> getSoundLog() {
        return List.copyOf(sounds);
    }

    public List<ExplosionRecord> getExplosionLog() {
        return List.copyOf(explosions);
    }

    public enum ExplosionInteraction {
        MOB,
        TNT
    }

    public record SoundRecord(@Nullable Entity source, BlockPos pos, SoundEvent sound, SoundSource category, float volume, float pitch) {
    }

    public record ExplosionRecord(@Nullable Entity source, double x, double y, double z, float radius) {
    }
}
