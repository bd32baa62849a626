// Stand-in for Minecraft's Level (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.world.level;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NavigableSet;
import java.util.TreeSet;
import java.util.UUID;
import java.util.function.Predicate;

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
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jspecify.annotations.Nullable;

public class Level implements BlockGetter {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, Identifier.withDefaultNamespace("overworld"));

    public static final int MIN_Y = -64;
    public static final int MAX_Y = 319;

    public static final int LOG_LIMIT = 4096;

    private final ResourceKey<Level> dimension;
    private final boolean isClientSide;
    private final RegistryAccess registryAccess;
    protected final RandomSource random;
    private final GameRules gameRules = new GameRules();
    @Nullable
    private DamageSources damageSources;

    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<Long, NavigableSet<Integer>> columns = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final Map<Integer, Entity> entities = new LinkedHashMap<>();

    protected long gameTime;
    protected long dayTime;

    private final Deque<SoundRecord> sounds = new ArrayDeque<>();
    private final Deque<GameEventRecord> gameEvents = new ArrayDeque<>();
    private final Deque<ExplosionRecord> explosions = new ArrayDeque<>();
    private int soundCount;

    protected Level(ResourceKey<Level> dimension, RegistryAccess registryAccess, boolean isClientSide, long seed) {
        this.dimension = dimension;
        this.registryAccess = registryAccess;
        this.isClientSide = isClientSide;
        this.random = RandomSource.create(seed);
    }

    protected Level(ResourceKey<Level> dimension, boolean isClientSide) {
        this(dimension, new RegistryAccess.ImmutableRegistryAccess(List.of()), isClientSide, 0L);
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
        if (damageSources == null) {
            damageSources = new DamageSources(registryAccess());
        }
        return damageSources;
    }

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

    public long getDayTime() {
        return dayTime;
    }

    public void setGameTime(long gameTime) {
        this.gameTime = gameTime;
    }

    public long getOverworldClockTime() {
        return dayTime;
    }

    public int getMinY() {
        return MIN_Y;
    }

    public int getMaxY() {
        return MAX_Y;
    }

    public boolean isOutsideBuildHeight(int y) {
        return y < getMinY() || y > getMaxY();
    }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        BlockState state = blocks.get(pos);
        return state == null ? Blocks.AIR.defaultBlockState() : state;
    }

    @Override
    @Nullable
    public BlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.get(pos);
    }

    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        if (isOutsideBuildHeight(pos.getY())) {
            return false;
        }
        BlockPos key = pos.immutable();
        BlockState old = getBlockState(key);
        if (old == state) {
            return false;
        }
        if (state.isAir()) {
            blocks.remove(key);
            NavigableSet<Integer> column = columns.get(columnKey(key));
            if (column != null) {
                column.remove(key.getY());
            }
        } else {
            blocks.put(key, state);
            columns.computeIfAbsent(columnKey(key), ignored -> new TreeSet<>()).add(key.getY());
        }
        if (old.getBlock() != state.getBlock()) {
            BlockEntity previous = blockEntities.remove(key);
            if (previous != null) {
                previous.setRemoved();
            }
            if (state.getBlock() instanceof EntityBlock entityBlock) {
                BlockEntity created = entityBlock.newBlockEntity(key, state);
                if (created != null) {
                    created.setLevel(this);
                    blockEntities.put(key, created);
                }
            }
        }
        return true;
    }

    public boolean removeBlock(BlockPos pos, boolean movedByPiston) {
        return setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
    }

    public boolean destroyBlock(BlockPos pos, boolean dropBlock, @Nullable Entity breaker, int recursionLeft) {
        BlockState state = getBlockState(pos);
        if (state.isAir()) {
            return false;
        }
        BlockEntity blockEntity = getBlockEntity(pos);
        boolean removed = setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
        if (removed) {
            if (dropBlock) {
                net.minecraft.world.level.block.Block.dropResources(state, this, pos, blockEntity, breaker,
                        net.minecraft.world.item.ItemStack.EMPTY);
            }
            gameEvent(GameEvent.BLOCK_DESTROY, pos, GameEvent.Context.of(breaker, state));
        }
        return removed;
    }

    public int getHeight(Heightmap.Types type, int x, int z) {
        NavigableSet<Integer> column = columns.get(columnKey(x, z));
        if (column != null) {
            for (int y : column.descendingSet()) {
                if (type.isOpaque().test(getBlockState(new BlockPos(x, y, z)))) {
                    return y + 1;
                }
            }
        }
        return getMinY();
    }

    public boolean canSeeSky(BlockPos pos) {
        NavigableSet<Integer> column = columns.get(columnKey(pos.getX(), pos.getZ()));
        if (column == null) {
            return true;
        }
        for (int y : column.tailSet(pos.getY(), false)) {
            if (getBlockState(new BlockPos(pos.getX(), y, pos.getZ())).blocksMotion()) {
                return false;
            }
        }
        return true;
    }

    public boolean noCollision(Entity entity) {
        return noCollision(entity, entity.getBoundingBox());
    }

    public boolean noCollision(@Nullable Entity entity, AABB box) {
        return !collidesWithBlocks(box);
    }

    public boolean noBlockCollision(@Nullable Entity entity, AABB box) {
        return !collidesWithBlocks(box);
    }

    public List<AABB> getBlockCollisionBoxes(AABB box) {
        List<AABB> result = new ArrayList<>();
        forEachCollisionBox(box, hit -> {
            result.add(hit);
            return false;
        });
        return result;
    }

    private boolean collidesWithBlocks(AABB box) {
        return forEachCollisionBox(box, hit -> true);
    }

    private boolean forEachCollisionBox(AABB box, Predicate<AABB> stopAt) {
        int minX = (int) Math.floor(box.minX);
        int maxX = (int) Math.floor(box.maxX);
        int minY = (int) Math.floor(box.minY) - 1;
        int maxY = (int) Math.floor(box.maxY);
        int minZ = (int) Math.floor(box.minZ);
        int maxZ = (int) Math.floor(box.maxZ);
        for (int x = minX; x <= maxX; x++) {
            for (int z = minZ; z <= maxZ; z++) {
                NavigableSet<Integer> column = columns.get(columnKey(x, z));
                if (column == null) {
                    continue;
                }
                for (int y : column.subSet(minY, true, maxY, true)) {
                    BlockPos pos = new BlockPos(x, y, z);
                    VoxelShape shape = getBlockState(pos).getCollisionShape(this, pos);
                    for (AABB part : shape.toAabbs()) {
                        AABB placed = part.move(x, y, z);
                        if (placed.intersects(box) && stopAt.test(placed)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    public Map<BlockPos, BlockState> getBlocks() {
        return Collections.unmodifiableMap(blocks);
    }

    private static long columnKey(BlockPos pos) {
        return columnKey(pos.getX(), pos.getZ());
    }

    private static long columnKey(int x, int z) {
        return (x & 0xFFFFFFFFL) | ((long) z << 32);
    }

    public boolean addFreshEntity(Entity entity) {
        if (entity.isRemoved() || entities.containsKey(entity.getId())) {
            return false;
        }
        for (Entity existing : entities.values()) {
            if (existing.getUUID().equals(entity.getUUID()) && !existing.isRemoved()) {
                return false;
            }
        }
        entities.put(entity.getId(), entity);
        return true;
    }

    public void removeEntityFromList(Entity entity) {
        entities.remove(entity.getId(), entity);
    }

    public List<Entity> getAllEntities() {
        return new ArrayList<>(entities.values());
    }

    public Iterable<Entity> entities() {
        List<Entity> live = new ArrayList<>();
        for (Entity entity : entities.values()) {
            if (!entity.isRemoved()) {
                live.add(entity);
            }
        }
        return live;
    }

    public void tickEntities() {
        for (Entity entity : new ArrayList<>(entities.values())) {
            if (!entity.isRemoved() && !entity.isPassenger()) {
                entity.tickWithPassengers();
            }
        }
        entities.values().removeIf(Entity::isRemoved);
    }

    @Nullable
    public Entity getEntity(int id) {
        Entity entity = entities.get(id);
        return entity == null || entity.isRemoved() ? null : entity;
    }

    public List<Entity> getEntities(@Nullable Entity except, AABB box) {
        return getEntities(except, box, entity -> true);
    }

    public List<Entity> getEntities(@Nullable Entity except, AABB box, Predicate<? super Entity> predicate) {
        List<Entity> result = new ArrayList<>();
        for (Entity entity : new ArrayList<>(entities.values())) {
            if (entity != except && !entity.isRemoved() && entity.getBoundingBox().intersects(box) && predicate.test(entity)) {
                result.add(entity);
            }
        }
        return result;
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) {
        return getEntitiesOfClass(type, box, entity -> true);
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> predicate) {
        List<T> result = new ArrayList<>();
        for (Entity entity : new ArrayList<>(entities.values())) {
            if (type.isInstance(entity) && !entity.isRemoved() && entity.getBoundingBox().intersects(box)) {
                T typed = type.cast(entity);
                if (predicate.test(typed)) {
                    result.add(typed);
                }
            }
        }
        return result;
    }

    public List<? extends Player> players() {
        List<Player> result = new ArrayList<>();
        for (Entity entity : entities.values()) {
            if (entity instanceof Player player && !player.isRemoved()) {
                result.add(player);
            }
        }
        return result;
    }

    @Nullable
    public Player getPlayerByUUID(UUID uuid) {
        for (Player player : players()) {
            if (player.getUUID().equals(uuid)) {
                return player;
            }
        }
        return null;
    }

    public void playSound(@Nullable Entity source, BlockPos pos, SoundEvent sound, SoundSource category, float volume, float pitch) {
        playSound(source, pos.getX() + 0.5D, pos.getY() + 0.5D, pos.getZ() + 0.5D, sound, category, volume, pitch);
    }

    public void playSound(@Nullable Entity source, double x, double y, double z, SoundEvent sound, SoundSource category, float volume, float pitch) {
        soundCount++;
        log(sounds, new SoundRecord(source, x, y, z, sound, category, volume, pitch));
    }

    public void gameEvent(Holder<GameEvent> event, BlockPos pos, GameEvent.Context context) {
        gameEvent(event, Vec3.atCenterOf(pos), context);
    }

    public void gameEvent(Holder<GameEvent> event, Vec3 position, GameEvent.Context context) {
        log(gameEvents, new GameEventRecord(event, position, context));
    }

    public void explode(@Nullable Entity source, double x, double y, double z, float radius, ExplosionInteraction interaction) {
        explode(source, x, y, z, radius, false, interaction);
    }

    public void explode(@Nullable Entity source, double x, double y, double z, float radius, boolean fire, ExplosionInteraction interaction) {
        log(explosions, new ExplosionRecord(source, x, y, z, radius, fire, interaction));
        if (!(this instanceof ServerLevel serverLevel)) {
            return;
        }
        boolean breaksBlocks = switch (interaction) {
            case NONE, TRIGGER -> false;
            case MOB -> getGameRules().get(GameRules.MOB_GRIEFING);
            default -> true;
        };
        if (breaksBlocks) {
            List<BlockPos> destroyed = new ArrayList<>();
            int reach = (int) Math.ceil(radius);
            BlockPos center = BlockPos.containing(x, y, z);
            for (BlockPos cursor : BlockPos.betweenClosed(center.offset(-reach, -reach, -reach), center.offset(reach, reach, reach))) {
                BlockState state = getBlockState(cursor);
                if (state.isAir() || state.liquid() || state.getDestroySpeed(this, cursor) < 0.0F) {
                    continue;
                }
                double dx = cursor.getX() + 0.5D - x;
                double dy = cursor.getY() + 0.5D - y;
                double dz = cursor.getZ() + 0.5D - z;
                double distance = Math.sqrt(dx * dx + dy * dy + dz * dz);
                double power = radius - distance * 0.75D - (state.getBlock().getExplosionResistance() + 0.3D) * 0.3D;
                if (power > 0.0D) {
                    destroyed.add(cursor.immutable());
                }
            }
            for (BlockPos pos : destroyed) {
                setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
                gameEvent(GameEvent.BLOCK_DESTROY, pos, GameEvent.Context.of(source, Blocks.AIR.defaultBlockState()));
            }
            if (fire) {
                for (BlockPos pos : destroyed) {
                    if (random.nextInt(3) == 0 && getBlockState(pos).isAir() && getBlockState(pos.below()).blocksMotion()) {
                        setBlock(pos, Blocks.FIRE.defaultBlockState(), 3);
                    }
                }
            }
        }

        double diameter = radius * 2.0D;
        AABB area = new AABB(x - diameter - 1.0D, y - diameter - 1.0D, z - diameter - 1.0D,
                x + diameter + 1.0D, y + diameter + 1.0D, z + diameter + 1.0D);
        for (Entity entity : getEntities(source, area)) {
            if (entity instanceof Player player && player.isSpectator()) {
                continue;
            }
            double dx = entity.getX() - x;
            double dy = entity.getY() - y;
            double dz = entity.getZ() - z;
            double relative = Math.sqrt(dx * dx + dy * dy + dz * dz) / diameter;
            if (relative > 1.0D) {
                continue;
            }
            double ey = (entity instanceof LivingEntity ? entity.getEyeY() : entity.getY()) - y;
            double length = Math.sqrt(dx * dx + ey * ey + dz * dz);
            if (length == 0.0D) {
                continue;
            }
            double impact = 1.0D - relative;
            float damage = (float) ((impact * impact + impact) / 2.0D * 7.0D * diameter + 1.0D);
            DamageSource damageSource = damageSources().explosion(source, source);
            entity.hurtServer(serverLevel, damageSource, damage);
            if (entity instanceof Player player && player.isCreative() && player.getAbilities().flying) {
                continue;
            }
            double push = impact * (1.0D - explosionKnockbackResistance(entity));
            entity.setDeltaMovement(entity.getDeltaMovement().add(dx / length * push, ey / length * push, dz / length * push));
            entity.hurtMarked = true;
        }
        gameEvent(GameEvent.EXPLODE, new Vec3(x, y, z), GameEvent.Context.of(source));
    }

    private static double explosionKnockbackResistance(Entity entity) {
        if (entity instanceof LivingEntity living) {
            try {
                return Math.max(0.0D, Math.min(1.0D, living.getAttributeValue(Attributes.EXPLOSION_KNOCKBACK_RESISTANCE)));
            } catch (RuntimeException missingAttribute) {
                return 0.0D;
            }
        }
        return 0.0D;
    }

    private static <T> void log(Deque<T> log, T entry) {
        log.addLast(entry);
        if (log.size() > LOG_LIMIT) {
            log.removeFirst();
        }
    }

    public List<SoundRecord> getSoundLog() {
        return List.copyOf(sounds);
    }

    public List<ExplosionRecord> getExplosionLog() {
        return List.copyOf(explosions);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + dimension.identifier() + "]";
    }

    public enum ExplosionInteraction {
        NONE,
        BLOCK,
        MOB,
        TNT,
        TRIGGER
    }

    public record SoundRecord(@Nullable Entity source, double x, double y, double z, SoundEvent sound, SoundSource category,
                              float volume, float pitch) {
    }

    public record GameEventRecord(Holder<GameEvent> event, Vec3 position, GameEvent.Context context) {
    }

    public record ExplosionRecord(@Nullable Entity source, double x, double y, double z, float radius, boolean fire,
                                  ExplosionInteraction interaction) {
    }
}
