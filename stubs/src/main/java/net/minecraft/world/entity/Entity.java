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
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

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
    private BlockPos blockPosition = new BlockPos(0, 0, 0);
    private Vec3 deltaMovement = Vec3.ZERO;
    private float yRot;
    private float xRot;
    public float yRotO;
    public float xRotO;
    public double xo;
    public double yo;
    public double zo;
    public double xOld;
    public double yOld;
    public double zOld;
    private AABB bb;
    private EntityDimensions dimensions;
    private float eyeHeight;
    private Pose pose = Pose.STANDING;

    public int tickCount;
    public boolean hurtMarked;
    public boolean hasImpulse;
    public boolean horizontalCollision;
    public boolean verticalCollision;
    public boolean noPhysics;
    public double fallDistance;
    private boolean onGround;
    private boolean noGravity;
    private boolean invulnerable;
    private boolean glowingTag;
    private boolean swimming;
    private boolean shiftKeyDown;
    private boolean customNameVisible;
    private @Nullable Component customName;
    private int remainingFireTicks;
    private int ticksFrozen;
    protected int boardingCooldown;

    private @Nullable Entity vehicle;
    private final List<Entity> passengers = new ArrayList<>();
    private @Nullable RemovalReason removalReason;
    private final Set<String> tags = new LinkedHashSet<>();

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.random = RandomSource.create(0x5DEECE66DL * id + 11L);
        this.uuid = Mth.createInsecureUUID(random);
        this.dimensions = type.getDimensions();
        this.eyeHeight = dimensions.eyeHeight();
        this.bb = dimensions.makeBoundingBox(0.0D, 0.0D, 0.0D);
        SynchedEntityData.Builder builder = new SynchedEntityData.Builder(this);
        defineSynchedData(builder);
        this.entityData = builder.build();
        setPos(0.0D, 0.0D, 0.0D);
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
        Component name = getCustomName();
        return name != null ? name : getTypeName();
    }

    protected Component getTypeName() {
        return type.getDescription();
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

    public void setCustomNameVisible(boolean visible) {
        this.customNameVisible = visible;
    }

    public boolean isRemoved() {
        return removalReason != null;
    }

    public void remove(RemovalReason reason) {
        setRemoved(reason);
    }

    public void setRemoved(RemovalReason reason) {
        if (removalReason == null) {
            removalReason = reason;
        }
        if (reason.shouldDestroy()) {
            leaveVehicleQuietly();
        }
        for (Entity passenger : getPassengers()) {
            passenger.leaveVehicleQuietly();
        }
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
        if (removalReason != null && !removalReason.shouldSave()) {
            return false;
        }
        return !isPassenger() && type.canSerialize();
    }

    public void tick() {
        baseTick();
        if (!(this instanceof LivingEntity) && hasPlainPhysics()) {
            tickPlainPhysics();
        }
    }

    public void baseTick() {
        setOldPosAndRot();
        if (boardingCooldown > 0) {
            boardingCooldown--;
        }
        tickCount++;
        if (!level.isClientSide()) {
            boolean inWater = isInWater();
            if (inWater) {
                fallDistance = 0.0D;
                remainingFireTicks = Math.min(remainingFireTicks, 0);
            }
            if (remainingFireTicks > 0) {
                if (fireImmune()) {
                    remainingFireTicks = Math.max(0, remainingFireTicks - 4);
                } else {
                    if (remainingFireTicks % 20 == 0 && level instanceof ServerLevel serverLevel) {
                        hurtServer(serverLevel, damageSources().onFire(), 1.0F);
                    }
                    remainingFireTicks--;
                }
            }
            if (ticksFrozen > 0) {
                ticksFrozen--;
            }
            if (getY() < level.getMinY() - 64) {
                onBelowWorld();
            }
        }
    }

    protected void onBelowWorld() {
        discard();
    }

    public void setOldPosAndRot() {
        xo = xOld = position.x;
        yo = yOld = position.y;
        zo = zOld = position.z;
        yRotO = yRot;
        xRotO = xRot;
    }

    private boolean hasPlainPhysics() {
        return getClass().getName().startsWith("net.minecraft.");
    }

    protected void tickPlainPhysics() {
        if (isPassenger()) {
            return;
        }
        applyGravity();
        move(MoverType.SELF, getDeltaMovement());
        Vec3 motion = getDeltaMovement();
        double horizontal = onGround() ? 0.6D * 0.98D : 0.98D;
        setDeltaMovement(motion.x * horizontal, motion.y * 0.98D, motion.z * horizontal);
    }

    protected void applyGravity() {
        double gravity = getGravity();
        if (gravity != 0.0D) {
            setDeltaMovement(getDeltaMovement().add(0.0D, -gravity, 0.0D));
        }
    }

    public final double getGravity() {
        return isNoGravity() ? 0.0D : getDefaultGravity();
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
        return blockPosition.getX();
    }

    public int getBlockY() {
        return blockPosition.getY();
    }

    public int getBlockZ() {
        return blockPosition.getZ();
    }

    public Vec3 position() {
        return position;
    }

    public BlockPos blockPosition() {
        return blockPosition;
    }

    public void setPos(double x, double y, double z) {
        setPosRaw(x, y, z);
        setBoundingBox(makeBoundingBox());
    }

    public void setPos(Vec3 pos) {
        setPos(pos.x, pos.y, pos.z);
    }

    public final void setPosRaw(double x, double y, double z) {
        if (position.x != x || position.y != y || position.z != z) {
            position = new Vec3(x, y, z);
            int bx = Mth.floor(x);
            int by = Mth.floor(y);
            int bz = Mth.floor(z);
            if (bx != blockPosition.getX() || by != blockPosition.getY() || bz != blockPosition.getZ()) {
                blockPosition = new BlockPos(bx, by, bz);
            }
        }
    }

    public void snapTo(double x, double y, double z, float yRot, float xRot) {
        setPos(x, y, z);
        setYRot(yRot);
        setXRot(xRot);
        setOldPosAndRot();
    }

    public void teleportTo(double x, double y, double z) {
        snapTo(x, y, z, getYRot(), getXRot());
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
        if (Double.isFinite(x) && Double.isFinite(y) && Double.isFinite(z)) {
            setDeltaMovement(deltaMovement.add(x, y, z));
            hasImpulse = true;
        }
    }

    public float getYRot() {
        return yRot;
    }

    public void setYRot(float yRot) {
        if (Float.isFinite(yRot)) {
            this.yRot = yRot;
        }
    }

    public float getXRot() {
        return xRot;
    }

    public void setXRot(float xRot) {
        if (Float.isFinite(xRot)) {
            this.xRot = xRot;
        }
    }

    public float getYHeadRot() {
        return 0.0F;
    }

    public void setYHeadRot(float yHeadRot) {
    }

    public void setYBodyRot(float yBodyRot) {
    }

    public double distanceToSqr(Entity other) {
        return distanceToSqr(other.position());
    }

    public double distanceToSqr(Vec3 pos) {
        return distanceToSqr(pos.x, pos.y, pos.z);
    }

    public double distanceToSqr(double x, double y, double z) {
        double dx = getX() - x;
        double dy = getY() - y;
        double dz = getZ() - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public float distanceTo(Entity other) {
        return (float) Math.sqrt(distanceToSqr(other));
    }

    public Vec3 getLookAngle() {
        return calculateViewVector(getXRot(), getYRot());
    }

    public Vec3 getViewVector(float partialTick) {
        return calculateViewVector(getXRot(), getYRot());
    }

    protected final Vec3 calculateViewVector(float xRot, float yRot) {
        double pitch = xRot * (Math.PI / 180.0D);
        double yaw = -yRot * (Math.PI / 180.0D);
        double cosYaw = Math.cos(yaw);
        double sinYaw = Math.sin(yaw);
        double cosPitch = Math.cos(pitch);
        double sinPitch = Math.sin(pitch);
        return new Vec3(sinYaw * cosPitch, -sinPitch, cosYaw * cosPitch);
    }

    public Vec3 getEyePosition() {
        return new Vec3(getX(), getEyeY(), getZ());
    }

    public Vec3 getEyePosition(float partialTick) {
        return getEyePosition();
    }

    public HitResult pick(double distance, float partialTick, boolean hitFluids) {
        Vec3 from = getEyePosition(partialTick);
        Vec3 to = from.add(getViewVector(partialTick).scale(distance));
        return clipBlocks(level, from, to);
    }

    public static BlockHitResult clipBlocks(Level level, Vec3 from, Vec3 to) {
        Vec3 delta = to.subtract(from);
        double best = Double.MAX_VALUE;
        Direction bestFace = null;
        AABB bestBox = null;
        for (AABB box : level.getBlockCollisionBoxes(new AABB(from, to).inflate(COLLISION_EPSILON))) {
            double[] hit = rayBox(from, delta, box);
            if (hit != null && hit[0] < best) {
                best = hit[0];
                bestFace = faceOf((int) hit[1], delta);
                bestBox = box;
            }
        }
        if (bestBox == null) {
            return BlockHitResult.miss(to, faceOf(dominantAxis(delta), delta), BlockPos.containing(to.x, to.y, to.z));
        }
        Vec3 location = from.add(delta.scale(best));
        Vec3 center = bestBox.getCenter();
        BlockPos pos = BlockPos.containing(center.x, center.y, center.z);
        return new BlockHitResult(location, bestFace, pos, best == 0.0D);
    }

    private static double @Nullable [] rayBox(Vec3 from, Vec3 delta, AABB box) {
        double[] origin = {from.x, from.y, from.z};
        double[] dir = {delta.x, delta.y, delta.z};
        double[] min = {box.minX, box.minY, box.minZ};
        double[] max = {box.maxX, box.maxY, box.maxZ};
        double enter = 0.0D;
        double exit = 1.0D;
        int axis = dominantAxis(delta);
        for (int i = 0; i < 3; i++) {
            if (Math.abs(dir[i]) < 1.0E-12D) {
                if (origin[i] < min[i] || origin[i] > max[i]) {
                    return null;
                }
                continue;
            }
            double t1 = (min[i] - origin[i]) / dir[i];
            double t2 = (max[i] - origin[i]) / dir[i];
            double near = Math.min(t1, t2);
            double far = Math.max(t1, t2);
            if (near > enter) {
                enter = near;
                axis = i;
            }
            exit = Math.min(exit, far);
            if (enter > exit) {
                return null;
            }
        }
        return new double[] {enter, axis};
    }

    private static int dominantAxis(Vec3 delta) {
        double ax = Math.abs(delta.x);
        double ay = Math.abs(delta.y);
        double az = Math.abs(delta.z);
        return ax >= ay && ax >= az ? 0 : ay >= az ? 1 : 2;
    }

    private static Direction faceOf(int axis, Vec3 delta) {
        return switch (axis) {
            case 0 -> delta.x > 0 ? Direction.WEST : Direction.EAST;
            case 1 -> delta.y > 0 ? Direction.DOWN : Direction.UP;
            default -> delta.z > 0 ? Direction.NORTH : Direction.SOUTH;
        };
    }

    public AABB getBoundingBox() {
        return bb;
    }

    public void setBoundingBox(AABB bb) {
        this.bb = bb;
    }

    protected AABB makeBoundingBox() {
        return dimensions.makeBoundingBox(position);
    }

    public EntityDimensions getDimensions(Pose pose) {
        return type.getDimensions();
    }

    public void refreshDimensions() {
        EntityDimensions now = getDimensions(getPose());
        this.dimensions = now;
        this.eyeHeight = now.eyeHeight();
        setBoundingBox(makeBoundingBox());
    }

    public float getBbWidth() {
        return dimensions.width();
    }

    public float getBbHeight() {
        return dimensions.height();
    }

    public float getEyeHeight() {
        return eyeHeight;
    }

    public double getEyeY() {
        return position.y + eyeHeight;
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
            setPos(getX() + movement.x, getY() + movement.y, getZ() + movement.z);
            horizontalCollision = false;
            verticalCollision = false;
            return;
        }
        Vec3 allowed = collide(movement);
        if (allowed.lengthSqr() > 1.0E-14D) {
            setPos(getX() + allowed.x, getY() + allowed.y, getZ() + allowed.z);
        }
        boolean xBlocked = !Mth.equal(movement.x, allowed.x);
        boolean zBlocked = !Mth.equal(movement.z, allowed.z);
        horizontalCollision = xBlocked || zBlocked;
        verticalCollision = movement.y != allowed.y;
        boolean landed = verticalCollision && movement.y < 0.0D;
        setOnGround(landed);
        checkFallDamage(allowed.y, landed);
        if (horizontalCollision || verticalCollision) {
            Vec3 motion = getDeltaMovement();
            setDeltaMovement(xBlocked ? 0.0D : motion.x, verticalCollision ? 0.0D : motion.y, zBlocked ? 0.0D : motion.z);
        }
    }

    private Vec3 collide(Vec3 movement) {
        if (movement.lengthSqr() == 0.0D) {
            return movement;
        }
        AABB box = getBoundingBox();
        List<AABB> obstacles = level.getBlockCollisionBoxes(box.expandTowards(movement));
        if (obstacles.isEmpty()) {
            return movement;
        }
        double dy = clip(obstacles, box, movement.y, 1);
        box = box.move(0.0D, dy, 0.0D);
        double dx;
        double dz;
        if (Math.abs(movement.x) < Math.abs(movement.z)) {
            dz = clip(obstacles, box, movement.z, 2);
            box = box.move(0.0D, 0.0D, dz);
            dx = clip(obstacles, box, movement.x, 0);
        } else {
            dx = clip(obstacles, box, movement.x, 0);
            box = box.move(dx, 0.0D, 0.0D);
            dz = clip(obstacles, box, movement.z, 2);
        }
        return new Vec3(dx, dy, dz);
    }

    private static double clip(List<AABB> obstacles, AABB box, double distance, int axis) {
        if (distance == 0.0D) {
            return 0.0D;
        }
        for (AABB o : obstacles) {
            if (axis != 0 && (o.maxX <= box.minX + COLLISION_EPSILON || o.minX >= box.maxX - COLLISION_EPSILON)) {
                continue;
            }
            if (axis != 1 && (o.maxY <= box.minY + COLLISION_EPSILON || o.minY >= box.maxY - COLLISION_EPSILON)) {
                continue;
            }
            if (axis != 2 && (o.maxZ <= box.minZ + COLLISION_EPSILON || o.minZ >= box.maxZ - COLLISION_EPSILON)) {
                continue;
            }
            double boxMin = axis == 0 ? box.minX : axis == 1 ? box.minY : box.minZ;
            double boxMax = axis == 0 ? box.maxX : axis == 1 ? box.maxY : box.maxZ;
            double oMin = axis == 0 ? o.minX : axis == 1 ? o.minY : o.minZ;
            double oMax = axis == 0 ? o.maxX : axis == 1 ? o.maxY : o.maxZ;
            if (distance > 0.0D && oMin >= boxMax - COLLISION_EPSILON) {
                distance = Math.min(distance, oMin - boxMax);
            } else if (distance < 0.0D && oMax <= boxMin + COLLISION_EPSILON) {
                distance = Math.max(distance, oMax - boxMin);
            }
        }
        return Math.abs(distance) < COLLISION_EPSILON ? 0.0D : distance;
    }

    protected void checkFallDamage(double movedY, boolean landed) {
        if (landed) {
            if (fallDistance > 0.0D && level instanceof ServerLevel serverLevel) {
                causeFallDamage(serverLevel, fallDistance, 1.0F, damageSources().fall());
            }
            fallDistance = 0.0D;
        } else if (movedY < 0.0D) {
            fallDistance -= movedY;
        }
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

    public boolean isNoGravity() {
        return noGravity;
    }

    public void setNoGravity(boolean noGravity) {
        this.noGravity = noGravity;
    }

    public boolean isInWater() {
        return touchesBlock(true);
    }

    private boolean touchesBlock(boolean water) {
        AABB box = getBoundingBox().deflate(0.001D);
        int minX = Mth.floor(box.minX);
        int maxX = Mth.floor(box.maxX);
        int minY = Mth.floor(box.minY);
        int maxY = Mth.floor(box.maxY);
        int minZ = Mth.floor(box.minZ);
        int maxZ = Mth.floor(box.maxZ);
        for (int x = minX; x <= maxX; x++) {
            for (int y = minY; y <= maxY; y++) {
                for (int z = minZ; z <= maxZ; z++) {
                    BlockState state = level.getBlockState(new BlockPos(x, y, z));
                    boolean isWater = state.is(Blocks.WATER);
                    if (water ? isWater : state.liquid() && !isWater) {
                        return true;
                    }
                }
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
        if (vehicle == this.vehicle || vehicle == this || !vehicle.couldAcceptPassenger()) {
            return false;
        }
        for (Entity e = vehicle; e.vehicle != null; e = e.vehicle) {
            if (e.vehicle == this) {
                return false;
            }
        }
        if (!force && (!canRide(vehicle) || !vehicle.canAddPassenger(this))) {
            return false;
        }
        if (net.minecraftforge.event.entity.EntityMountEvent.BUS.post(
                new net.minecraftforge.event.entity.EntityMountEvent(this, vehicle, level, true))) {
            return false;
        }
        if (isPassenger()) {
            stopRiding();
            if (isPassenger()) {
                return false;
            }
        }
        setPose(Pose.STANDING);
        this.vehicle = vehicle;
        vehicle.addPassenger(this);
        vehicle.positionRider(this);
        return true;
    }

    protected boolean canRide(Entity vehicle) {
        return boardingCooldown <= 0;
    }

    protected boolean couldAcceptPassenger() {
        return true;
    }

    protected boolean canAddPassenger(Entity passenger) {
        return passengers.isEmpty();
    }

    protected void addPassenger(Entity passenger) {
        if (passenger.getVehicle() != this) {
            throw new IllegalStateException("Use x.startRiding(y), not y.addPassenger(x)");
        }
        passengers.add(passenger);
    }

    protected void removePassenger(Entity passenger) {
        passengers.remove(passenger);
        passenger.boardingCooldown = 60;
    }

    public void stopRiding() {
        removeVehicle();
    }

    public void removeVehicle() {
        if (vehicle == null) {
            return;
        }
        Entity old = vehicle;
        if (net.minecraftforge.event.entity.EntityMountEvent.BUS.post(
                new net.minecraftforge.event.entity.EntityMountEvent(this, old, level, false))) {
            return;
        }
        vehicle = null;
        old.removePassenger(this);
        onDismounted(old);
    }

    private void leaveVehicleQuietly() {
        if (vehicle != null) {
            Entity old = vehicle;
            vehicle = null;
            old.removePassenger(this);
            onDismounted(old);
        }
    }

    protected void onDismounted(Entity vehicle) {
    }

    public @Nullable Entity getVehicle() {
        return vehicle;
    }

    public Entity getRootVehicle() {
        Entity root = this;
        while (root.vehicle != null) {
            root = root.vehicle;
        }
        return root;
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
        for (Entity passenger : getPassengers()) {
            tickPassenger(passenger);
        }
    }

    private void tickPassenger(Entity passenger) {
        if (passenger.isRemoved() || passenger.getVehicle() != this) {
            return;
        }
        passenger.rideTick();
        for (Entity rider : passenger.getPassengers()) {
            passenger.tickPassenger(rider);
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
        if (!hasPassenger(passenger)) {
            return;
        }
        Vec3 seat = getPassengerRidingPosition(passenger);
        Vec3 attachment = passenger.getVehicleAttachmentPoint(this);
        positionUpdater.accept(passenger, seat.x - attachment.x, seat.y - attachment.y, seat.z - attachment.z);
    }

    public Vec3 getPassengerRidingPosition(Entity passenger) {
        return position().add(getPassengerAttachmentPoint(passenger, getDimensions(getPose()), 1.0F));
    }

    protected Vec3 getPassengerAttachmentPoint(Entity passenger, EntityDimensions dimensions, float scale) {
        return new Vec3(0.0D, dimensions.height() * scale, 0.0D);
    }

    public Vec3 getVehicleAttachmentPoint(Entity vehicle) {
        return Vec3.ZERO;
    }

    public Vec3 getDismountLocationForPassenger(LivingEntity passenger) {
        return new Vec3(getX(), getBoundingBox().maxY, getZ());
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
        igniteForTicks(Mth.floor(seconds * 20.0F));
    }

    public void igniteForTicks(int ticks) {
        if (remainingFireTicks < ticks) {
            remainingFireTicks = ticks;
        }
    }

    public void clearFire() {
        remainingFireTicks = Math.min(0, remainingFireTicks);
    }

    public void setTicksFrozen(int ticks) {
        this.ticksFrozen = ticks;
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

    public void setGlowingTag(boolean glowing) {
        this.glowingTag = glowing;
    }

    public void setSwimming(boolean swimming) {
        this.swimming = swimming;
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
        return tags.size() < 1024 && tags.add(tag);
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
        if (captureDrop(item)) {
            return item;
        }
        level.addFreshEntity(item);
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
        output.putString("UUID", uuid.toString());
        output.putDouble("PosX", getX());
        output.putDouble("PosY", getY());
        output.putDouble("PosZ", getZ());
        output.putDouble("MotionX", deltaMovement.x);
        output.putDouble("MotionY", deltaMovement.y);
        output.putDouble("MotionZ", deltaMovement.z);
        output.putFloat("Yaw", yRot);
        output.putFloat("Pitch", xRot);
        output.putDouble("fall_distance", fallDistance);
        output.putInt("Fire", remainingFireTicks);
        output.putBoolean("OnGround", onGround);
        output.putBoolean("Invulnerable", invulnerable);
        output.putBoolean("NoGravity", noGravity);
        output.putBoolean("Glowing", glowingTag);
        output.putInt("TicksFrozen", ticksFrozen);
        if (!tags.isEmpty()) {
            output.store("Tags", Codec.STRING.listOf(), List.copyOf(tags));
        }
        addAdditionalSaveData(output);
    }

    public void load(ValueInput input) {
        input.getString("UUID").ifPresent(text -> uuid = UUID.fromString(text));
        setPos(input.getDoubleOr("PosX", getX()), input.getDoubleOr("PosY", getY()), input.getDoubleOr("PosZ", getZ()));
        setDeltaMovement(input.getDoubleOr("MotionX", 0.0D), input.getDoubleOr("MotionY", 0.0D), input.getDoubleOr("MotionZ", 0.0D));
        setYRot(input.getFloatOr("Yaw", 0.0F));
        setXRot(input.getFloatOr("Pitch", 0.0F));
        setOldPosAndRot();
        fallDistance = input.getDoubleOr("fall_distance", 0.0D);
        remainingFireTicks = input.getIntOr("Fire", 0);
        onGround = input.getBooleanOr("OnGround", false);
        invulnerable = input.getBooleanOr("Invulnerable", false);
        noGravity = input.getBooleanOr("NoGravity", false);
        glowingTag = input.getBooleanOr("Glowing", false);
        ticksFrozen = input.getIntOr("TicksFrozen", 0);
        tags.clear();
        input.read("Tags", Codec.STRING.listOf()).ifPresent(tags::addAll);
        readAdditionalSaveData(input);
    }

    protected void readAdditionalSaveData(ValueInput input) {
    }

    protected void addAdditionalSaveData(ValueOutput output) {
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + id + " " + type + " @ " + String.format("%.2f, %.2f, %.2f", getX(), getY(), getZ())
                + (isRemoved() ? " removed=" + removalReason : "") + "]";
    }

    @FunctionalInterface
    public interface MoveFunction {
        void accept(Entity entity, double x, double y, double z);
    }

    public enum RemovalReason {
        KILLED(true, false),
        DISCARDED(true, false),
        UNLOADED_TO_CHUNK(false, true),
        UNLOADED_WITH_PLAYER(false, false),
        CHANGED_DIMENSION(false, false);

        private final boolean destroy;
        private final boolean save;

        RemovalReason(boolean destroy, boolean save) {
            this.destroy = destroy;
            this.save = save;
        }

        public boolean shouldDestroy() {
            return destroy;
        }

        public boolean shouldSave() {
            return save;
        }
    }
}
