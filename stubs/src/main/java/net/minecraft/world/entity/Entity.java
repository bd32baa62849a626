// Stand-in for Minecraft's Entity (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.SyncedDataHolder;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.EntityMountEvent;

import org.jspecify.annotations.Nullable;

/**
 * Entity here simulates itself in plain fields: position, motion, riding, fire and tags are stored
 * directly, and collisions come only from the level's block collision boxes. Each id comes from a
 * shared counter that also seeds the entity's random, so creating entities in the same order gives
 * the same UUIDs.
 */
public abstract class Entity implements SyncedDataHolder {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();
    private static final double COLLISION_EPSILON = 1.0E-7D;

    private final EntityType<?> type;
    private Level level;
    private int id = ENTITY_COUNTER.incrementAndGet();
    protected UUID uuid;
    protected final RandomSource random;
    protected final SynchedEntityData entityData;

    private Vec3 position = Vec3.ZERO;
    private Vec3 deltaMovement = Vec3.ZERO;
    private float yRot;
    private float xRot;
    public float yRotO;
    public double xo;
    public double yo;
    public double zo;
    public double xOld;
    public double yOld;
    public double zOld;
    private AABB bb;
    private EntityDimensions dimensions;
    private Pose pose = Pose.STANDING;

    public int tickCount;
    public boolean hurtMarked;
    public boolean horizontalCollision;
    public boolean noPhysics;
    public double fallDistance;
    private boolean onGround;
    private boolean noGravity;
    private boolean invulnerable;
    private boolean shiftKeyDown;
    private @Nullable Component customName;
    private int remainingFireTicks;
    protected int boardingCooldown;

    private @Nullable Entity vehicle;
    private final List<Entity> passengers = new ArrayList<>();
    private @Nullable RemovalReason removalReason;
    private final Set<String> tags = new LinkedHashSet<>();

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        // Unlike Minecraft, which gives each entity an unseeded random, this seed is derived from
        // the id, so the UUID drawn next repeats across runs; for example, id 3 gives seed 3 ×
        // 0x5DEECE66D + 11.
        this.random = RandomSource.create(0x5DEECE66DL * id + 11L);
        this.uuid = Mth.createInsecureUUID(random);
        this.dimensions = type.getDimensions();
        setPos(0.0D, 0.0D, 0.0D);
        SynchedEntityData.Builder builder = new SynchedEntityData.Builder(this);
        defineSynchedData(builder);
        this.entityData = builder.build();
    }

    public EntityType<?> getType() {
        return type;
    }

    public Level level() {
        return level;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public UUID getUUID() {
        return uuid;
    }

    public void setUUID(UUID uuid) {
        this.uuid = uuid;
    }

    public SynchedEntityData getEntityData() {
        return entityData;
    }

    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    @Override
    public void onSyncedDataUpdated(EntityDataAccessor<?> accessor) {
    }

    public RegistryAccess registryAccess() {
        return level.registryAccess();
    }

    public DamageSources damageSources() {
        return level.damageSources();
    }

    public Component getName() {
        return customName != null ? customName : type.getDescription();
    }

    public Component getDisplayName() {
        return getName();
    }

    public @Nullable Component getCustomName() {
        return customName;
    }

    public void setCustomName(@Nullable Component name) {
        this.customName = name;
    }

    /**
     * Ignored in this stub; Minecraft keeps this flag in synched entity data.
     */
    public void setCustomNameVisible(boolean visible) {
    }

    public boolean isRemoved() {
        return removalReason != null;
    }

    public void remove(RemovalReason reason) {
        if (removalReason == null) {
            removalReason = reason;
        }
        dismount();
        getPassengers().forEach(Entity::dismount);
    }

    public void unsetRemoved() {
        removalReason = null;
    }

    public void discard() {
        remove(RemovalReason.DISCARDED);
    }

    public void kill(ServerLevel level) {
        remove(RemovalReason.KILLED);
    }

    public boolean isAlive() {
        return !isRemoved();
    }

    public boolean shouldBeSaved() {
        return !isRemoved() && !isPassenger();
    }

    public void tick() {
        setOldPosAndRot();
        if (boardingCooldown > 0) {
            boardingCooldown--;
        }
        tickCount++;
        if (level instanceof ServerLevel serverLevel) {
            if (isInWater()) {
                fallDistance = 0.0D;
                clearFire();
            }
            if (remainingFireTicks > 0 && fireImmune()) {
                remainingFireTicks = Math.max(0, remainingFireTicks - 4);
            } else if (remainingFireTicks > 0) {
                if (remainingFireTicks % 20 == 0) {
                    hurtServer(serverLevel, damageSources().onFire(), 1.0F);
                }
                remainingFireTicks--;
            }
            if (getY() < level.getMinY() - 64) {
                onBelowWorld();
            }
        }
        // Minecraft's base tick does not move an entity. Here, non-living, unridden classes from
        // net.minecraft packages get gravity, a move and drag, so an airborne one with zero
        // vertical speed reaches -0.04 before the move and -0.0392 after it.
        if (!(this instanceof LivingEntity) && !isPassenger() && getClass().getName().startsWith("net.minecraft.")) {
            setDeltaMovement(deltaMovement.add(0.0D, -getGravity(), 0.0D));
            move(MoverType.SELF, deltaMovement);
            double horizontal = onGround ? 0.6D * 0.98D : 0.98D;
            setDeltaMovement(deltaMovement.x * horizontal, deltaMovement.y * 0.98D, deltaMovement.z * horizontal);
        }
    }

    protected void onBelowWorld() {
        discard();
    }

    private void setOldPosAndRot() {
        xo = xOld = position.x;
        yo = yOld = position.y;
        zo = zOld = position.z;
        yRotO = yRot;
    }

    public final double getGravity() {
        return noGravity ? 0.0D : getDefaultGravity();
    }

    protected double getDefaultGravity() {
        return 0.04D;
    }

    public double getX() {
        return position.x;
    }

    public double getY() {
        return position.y;
    }

    public double getZ() {
        return position.z;
    }

    public int getBlockX() {
        return Mth.floor(position.x);
    }

    public int getBlockY() {
        return Mth.floor(position.y);
    }

    public int getBlockZ() {
        return Mth.floor(position.z);
    }

    public Vec3 position() {
        return position;
    }

    public BlockPos blockPosition() {
        return BlockPos.containing(position.x, position.y, position.z);
    }

    public void setPos(double x, double y, double z) {
        position = new Vec3(x, y, z);
        bb = dimensions.makeBoundingBox(position);
    }

    public void setPos(Vec3 pos) {
        setPos(pos.x, pos.y, pos.z);
    }

    public void snapTo(double x, double y, double z, float yRot, float xRot) {
        setPos(x, y, z);
        setYRot(yRot);
        setXRot(xRot);
        setOldPosAndRot();
    }

    public void teleportTo(double x, double y, double z) {
        snapTo(x, y, z, yRot, xRot);
        fallDistance = 0.0D;
    }

    public Vec3 getDeltaMovement() {
        return deltaMovement;
    }

    public void setDeltaMovement(Vec3 motion) {
        this.deltaMovement = motion;
    }

    public void setDeltaMovement(double x, double y, double z) {
        setDeltaMovement(new Vec3(x, y, z));
    }

    public void push(double x, double y, double z) {
        setDeltaMovement(deltaMovement.add(x, y, z));
    }

    public float getYRot() {
        return yRot;
    }

    public void setYRot(float yRot) {
        this.yRot = yRot;
    }

    public float getXRot() {
        return xRot;
    }

    public void setXRot(float xRot) {
        this.xRot = xRot;
    }

    public float getYHeadRot() {
        return 0.0F;
    }

    public void setYHeadRot(float yHeadRot) {
    }

    public void setYBodyRot(float yBodyRot) {
    }

    public double distanceToSqr(Entity other) {
        return distanceToSqr(other.position);
    }

    public double distanceToSqr(Vec3 pos) {
        return distanceToSqr(pos.x, pos.y, pos.z);
    }

    public double distanceToSqr(double x, double y, double z) {
        double dx = position.x - x;
        double dy = position.y - y;
        double dz = position.z - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public float distanceTo(Entity other) {
        return (float) Math.sqrt(distanceToSqr(other));
    }

    public Vec3 getLookAngle() {
        double pitch = xRot * (Math.PI / 180.0D);
        double yaw = -yRot * (Math.PI / 180.0D);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public Vec3 getEyePosition() {
        return new Vec3(getX(), getEyeY(), getZ());
    }

    public Vec3 getEyePosition(float partialTick) {
        return getEyePosition();
    }

    /**
     * partialTick and hitFluids are ignored here. Minecraft's pick clips against block outline
     * shapes and can stop at fluids, while this stub tests only block collision boxes.
     */
    public HitResult pick(double distance, float partialTick, boolean hitFluids) {
        Vec3 from = getEyePosition(partialTick);
        return clipBlocks(level, from, from.add(getLookAngle().scale(distance)));
    }

    public static BlockHitResult clipBlocks(Level level, Vec3 from, Vec3 to) {
        Vec3 delta = to.subtract(from);
        double[] origin = {from.x, from.y, from.z};
        double[] direction = {delta.x, delta.y, delta.z};
        int bestAxis = Math.abs(delta.x) >= Math.abs(delta.y) && Math.abs(delta.x) >= Math.abs(delta.z) ? 0
                : Math.abs(delta.y) >= Math.abs(delta.z) ? 1 : 2;
        double best = Double.MAX_VALUE;
        AABB bestBox = null;
        for (AABB box : level.getBlockCollisionBoxes(new AABB(from, to).inflate(COLLISION_EPSILON))) {
            double[] min = {box.minX, box.minY, box.minZ};
            double[] max = {box.maxX, box.maxY, box.maxZ};
            boolean hit = true;
            double enter = 0.0D;
            double exit = 1.0D;
            int axis = bestAxis;
            for (int i = 0; i < 3; i++) {
                if (Math.abs(direction[i]) < 1.0E-12D) {
                    hit &= origin[i] >= min[i] && origin[i] <= max[i];
                    continue;
                }
                double t1 = (min[i] - origin[i]) / direction[i];
                double t2 = (max[i] - origin[i]) / direction[i];
                if (Math.min(t1, t2) > enter) {
                    enter = Math.min(t1, t2);
                    axis = i;
                }
                exit = Math.min(exit, Math.max(t1, t2));
            }
            if (hit && enter <= exit && enter < best) {
                best = enter;
                bestAxis = axis;
                bestBox = box;
            }
        }
        Direction face = switch (bestAxis) {
            case 0 -> delta.x > 0 ? Direction.WEST : Direction.EAST;
            case 1 -> delta.y > 0 ? Direction.DOWN : Direction.UP;
            default -> delta.z > 0 ? Direction.NORTH : Direction.SOUTH;
        };
        if (bestBox == null) {
            return BlockHitResult.miss(to, face, BlockPos.containing(to.x, to.y, to.z));
        }
        Vec3 center = bestBox.getCenter();
        return new BlockHitResult(from.add(delta.scale(best)), face, BlockPos.containing(center.x, center.y, center.z), best == 0.0D);
    }

    public AABB getBoundingBox() {
        return bb;
    }

    public EntityDimensions getDimensions(Pose pose) {
        return type.getDimensions();
    }

    public void refreshDimensions() {
        dimensions = getDimensions(pose);
        bb = dimensions.makeBoundingBox(position);
    }

    public float getBbWidth() {
        return dimensions.width();
    }

    public float getBbHeight() {
        return dimensions.height();
    }

    public float getEyeHeight() {
        return dimensions.eyeHeight();
    }

    public double getEyeY() {
        return position.y + dimensions.eyeHeight();
    }

    public Pose getPose() {
        return pose;
    }

    public void setPose(Pose pose) {
        if (this.pose != pose) {
            this.pose = pose;
            refreshDimensions();
        }
    }

    public void move(MoverType type, Vec3 movement) {
        if (noPhysics) {
            setPos(position.add(movement));
            horizontalCollision = false;
            return;
        }
        // Unlike Minecraft's move, there is no step-up, no collision with other entities and no
        // world border; only block collision boxes limit the motion.
        Vec3 allowed = collide(movement);
        if (allowed.lengthSqr() > 1.0E-14D) {
            setPos(position.add(allowed));
        }
        boolean xBlocked = !Mth.equal(movement.x, allowed.x);
        boolean yBlocked = movement.y != allowed.y;
        boolean zBlocked = !Mth.equal(movement.z, allowed.z);
        boolean landed = yBlocked && movement.y < 0.0D;
        horizontalCollision = xBlocked || zBlocked;
        setOnGround(landed);
        if (landed) {
            if (fallDistance > 0.0D && level instanceof ServerLevel serverLevel) {
                causeFallDamage(serverLevel, fallDistance, 1.0F, damageSources().fall());
            }
            fallDistance = 0.0D;
        } else if (allowed.y < 0.0D) {
            fallDistance -= allowed.y;
        }
        if (horizontalCollision || yBlocked) {
            setDeltaMovement(xBlocked ? 0.0D : deltaMovement.x, yBlocked ? 0.0D : deltaMovement.y, zBlocked ? 0.0D : deltaMovement.z);
        }
    }

    private Vec3 collide(Vec3 movement) {
        AABB box = bb;
        List<AABB> obstacles = level.getBlockCollisionBoxes(box.expandTowards(movement));
        if (obstacles.isEmpty()) {
            return movement;
        }
        double dy = clip(obstacles, box, movement.y, 1);
        box = box.move(0.0D, dy, 0.0D);
        if (Math.abs(movement.x) < Math.abs(movement.z)) {
            double dz = clip(obstacles, box, movement.z, 2);
            return new Vec3(clip(obstacles, box.move(0.0D, 0.0D, dz), movement.x, 0), dy, dz);
        }
        double dx = clip(obstacles, box, movement.x, 0);
        return new Vec3(dx, dy, clip(obstacles, box.move(dx, 0.0D, 0.0D), movement.z, 2));
    }

    private static double clip(List<AABB> obstacles, AABB box, double distance, int axis) {
        for (AABB obstacle : obstacles) {
            double[] ahead = {obstacle.minX - box.maxX, obstacle.minY - box.maxY, obstacle.minZ - box.maxZ};
            double[] behind = {box.minX - obstacle.maxX, box.minY - obstacle.maxY, box.minZ - obstacle.maxZ};
            boolean beside = false;
            for (int i = 0; i < 3; i++) {
                beside |= i != axis && (ahead[i] >= -COLLISION_EPSILON || behind[i] >= -COLLISION_EPSILON);
            }
            if (beside) {
                continue;
            }
            if (distance > 0.0D && ahead[axis] >= -COLLISION_EPSILON) {
                distance = Math.min(distance, ahead[axis]);
            } else if (distance < 0.0D && behind[axis] >= -COLLISION_EPSILON) {
                distance = Math.max(distance, -behind[axis]);
            }
        }
        return Math.abs(distance) < COLLISION_EPSILON ? 0.0D : distance;
    }

    public boolean causeFallDamage(ServerLevel level, double fallDistance, float multiplier, DamageSource source) {
        return false;
    }

    public boolean onGround() {
        return onGround;
    }

    public void setOnGround(boolean onGround) {
        this.onGround = onGround;
    }

    public void setNoGravity(boolean noGravity) {
        this.noGravity = noGravity;
    }

    /**
     * Checks only for the water block in cells that the slightly shrunk box touches; Minecraft
     * tracks water by fluid state, which also counts waterlogged blocks.
     */
    public boolean isInWater() {
        for (BlockPos pos : BlockPos.betweenClosed(bb.deflate(0.001D))) {
            if (level.getBlockState(pos).is(Blocks.WATER)) {
                return true;
            }
        }
        return false;
    }

    public boolean startRiding(Entity vehicle) {
        return startRiding(vehicle, false, true);
    }

    public boolean startRiding(Entity vehicle, boolean force) {
        return startRiding(vehicle, force, true);
    }

    public boolean startRiding(Entity vehicle, boolean force, boolean sendEventAndTriggers) {
        if (vehicle == this.vehicle || vehicle == this) {
            return false;
        }
        // Unlike Minecraft, sneaking does not stop a mount, and nothing refuses a vehicle that
        // already rides this entity further up its chain, so a riding cycle can form.
        if (!force && (boardingCooldown > 0 || !vehicle.canAddPassenger(this))) {
            return false;
        }
        if (EntityMountEvent.BUS.post(new EntityMountEvent(this, vehicle, level, true))) {
            return false;
        }
        stopRiding();
        if (isPassenger()) {
            return false;
        }
        setPose(Pose.STANDING);
        this.vehicle = vehicle;
        vehicle.passengers.add(this);
        vehicle.positionRider(this);
        return true;
    }

    protected boolean canAddPassenger(Entity passenger) {
        return passengers.isEmpty();
    }

    public void stopRiding() {
        if (vehicle != null && !EntityMountEvent.BUS.post(new EntityMountEvent(this, vehicle, level, false))) {
            dismount();
        }
    }

    private void dismount() {
        if (vehicle != null) {
            Entity old = vehicle;
            vehicle = null;
            old.passengers.remove(this);
            boardingCooldown = 60;
            onDismounted(old);
        }
    }

    protected void onDismounted(Entity vehicle) {
    }

    public @Nullable Entity getVehicle() {
        return vehicle;
    }

    private Entity getRootVehicle() {
        return vehicle == null ? this : vehicle.getRootVehicle();
    }

    public List<Entity> getPassengers() {
        return List.copyOf(passengers);
    }

    public @Nullable Entity getFirstPassenger() {
        return passengers.isEmpty() ? null : passengers.getFirst();
    }

    public boolean hasPassenger(Entity entity) {
        return passengers.contains(entity);
    }

    public boolean isPassenger() {
        return vehicle != null;
    }

    public boolean isPassengerOfSameVehicle(Entity other) {
        return getRootVehicle() == other.getRootVehicle();
    }

    public @Nullable LivingEntity getControllingPassenger() {
        return null;
    }

    public boolean isClientAuthoritative() {
        return getControllingPassenger() instanceof Player;
    }

    protected boolean isLocalClientAuthoritative() {
        return false;
    }

    public boolean shouldRiderSit() {
        return true;
    }

    public void tickWithPassengers() {
        tick();
        getPassengers().forEach(this::tickPassenger);
    }

    private void tickPassenger(Entity passenger) {
        if (!passenger.isRemoved() && passenger.vehicle == this) {
            passenger.rideTick();
            passenger.getPassengers().forEach(passenger::tickPassenger);
        }
    }

    public void rideTick() {
        setDeltaMovement(Vec3.ZERO);
        tick();
        if (vehicle != null) {
            vehicle.positionRider(this);
        }
    }

    public final void positionRider(Entity passenger) {
        positionRider(passenger, Entity::setPos);
    }

    protected void positionRider(Entity passenger, MoveFunction positionUpdater) {
        if (hasPassenger(passenger)) {
            Vec3 seat = getPassengerRidingPosition(passenger);
            positionUpdater.accept(passenger, seat.x, seat.y, seat.z);
        }
    }

    public Vec3 getPassengerRidingPosition(Entity passenger) {
        return position.add(getPassengerAttachmentPoint(passenger, getDimensions(pose), 1.0F));
    }

    protected Vec3 getPassengerAttachmentPoint(Entity passenger, EntityDimensions dimensions, float scale) {
        return new Vec3(0.0D, dimensions.height() * scale, 0.0D);
    }

    public boolean hurt(DamageSource source, float amount) {
        return level instanceof ServerLevel serverLevel && hurtServer(serverLevel, source, amount);
    }

    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        return false;
    }

    public boolean isInvulnerable() {
        return invulnerable;
    }

    public void setInvulnerable(boolean invulnerable) {
        this.invulnerable = invulnerable;
    }

    /**
     * Unlike Minecraft, fire-immune types are not shielded from fire damage here, and a creative
     * player's damage does not get past invulnerability.
     */
    public boolean isInvulnerableTo(ServerLevel level, DamageSource source) {
        return isRemoved() || invulnerable && !source.bypassesInvulnerability();
    }

    public boolean fireImmune() {
        return type.fireImmune();
    }

    public boolean isOnFire() {
        return remainingFireTicks > 0 && !fireImmune();
    }

    public void igniteForSeconds(float seconds) {
        remainingFireTicks = Math.max(remainingFireTicks, Mth.floor(seconds * 20.0F));
    }

    public void clearFire() {
        remainingFireTicks = Math.min(0, remainingFireTicks);
    }

    public void setTicksFrozen(int ticks) {
    }

    public void thunderHit(ServerLevel level, LightningBolt lightning) {
        remainingFireTicks++;
        if (remainingFireTicks == 0) {
            igniteForSeconds(8.0F);
        }
        hurtServer(level, damageSources().lightningBolt(), 5.0F);
    }

    public boolean isAttackable() {
        return true;
    }

    public boolean isSpectator() {
        return false;
    }

    public boolean isAlliedTo(Entity other) {
        return false;
    }

    /**
     * Ignored here, as are setSwimming and setTicksFrozen; Minecraft records these in synched
     * data.
     */
    public void setGlowingTag(boolean glowing) {
    }

    public void setSwimming(boolean swimming) {
    }

    public boolean isShiftKeyDown() {
        return shiftKeyDown;
    }

    public void setShiftKeyDown(boolean shiftKeyDown) {
        this.shiftKeyDown = shiftKeyDown;
    }

    public PushReaction getPistonPushReaction() {
        return PushReaction.NORMAL;
    }

    public Set<String> entityTags() {
        return tags;
    }

    public boolean addTag(String tag) {
        return tags.add(tag);
    }

    public boolean removeTag(String tag) {
        return tags.remove(tag);
    }

    public void startSeenByPlayer(ServerPlayer player) {
    }

    public void stopSeenByPlayer(ServerPlayer player) {
    }

    public @Nullable ItemEntity spawnAtLocation(ServerLevel level, ItemStack stack) {
        return spawnAtLocation(level, stack, 0.0F);
    }

    public @Nullable ItemEntity spawnAtLocation(ServerLevel level, ItemStack stack, float yOffset) {
        if (stack.isEmpty()) {
            return null;
        }
        ItemEntity item = new ItemEntity(level, getX(), getY() + yOffset, getZ(), stack);
        item.setDefaultPickUpDelay();
        if (!captureDrop(item)) {
            level.addFreshEntity(item);
        }
        return item;
    }

    protected boolean captureDrop(ItemEntity item) {
        return false;
    }

    public @Nullable ItemStack getPickResult() {
        return null;
    }

    public @Nullable SlotAccess getSlot(int slot) {
        return null;
    }

    public void saveWithoutId(ValueOutput output) {
        // Keys and formats are the stub's own. Minecraft saves position, motion and rotation as
        // lists under Pos, Motion and Rotation and stores the UUID as an int array, so neither
        // reads the other's saves.
        output.putString("UUID", uuid.toString());
        output.putDouble("PosX", getX());
        output.putDouble("PosY", getY());
        output.putDouble("PosZ", getZ());
        output.putDouble("MotionX", deltaMovement.x);
        output.putDouble("MotionY", deltaMovement.y);
        output.putDouble("MotionZ", deltaMovement.z);
        output.putFloat("Yaw", yRot);
        output.putFloat("Pitch", xRot);
        output.store("Tags", Codec.STRING.listOf(), List.copyOf(tags));
        addAdditionalSaveData(output);
    }

    public void load(ValueInput input) {
        input.getString("UUID").ifPresent(text -> uuid = UUID.fromString(text));
        snapTo(input.getDoubleOr("PosX", 0.0D), input.getDoubleOr("PosY", 0.0D), input.getDoubleOr("PosZ", 0.0D),
                input.getFloatOr("Yaw", 0.0F), input.getFloatOr("Pitch", 0.0F));
        setDeltaMovement(input.getDoubleOr("MotionX", 0.0D), input.getDoubleOr("MotionY", 0.0D), input.getDoubleOr("MotionZ", 0.0D));
        input.read("Tags", Codec.STRING.listOf()).ifPresent(tags::addAll);
        readAdditionalSaveData(input);
    }

    protected void readAdditionalSaveData(ValueInput input) {
    }

    protected void addAdditionalSaveData(ValueOutput output) {
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + id + " " + type + " @ " + position + "]";
    }

    @FunctionalInterface
    public interface MoveFunction {
        void accept(Entity entity, double x, double y, double z);
    }

    public enum RemovalReason {
        KILLED,
        DISCARDED,
        UNLOADED_TO_CHUNK
    }
}
