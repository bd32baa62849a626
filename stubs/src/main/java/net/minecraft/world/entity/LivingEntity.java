// Stand-in for Minecraft's LivingEntity (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;

import org.jspecify.annotations.Nullable;

public abstract class LivingEntity extends Entity {
    private static final EntityDimensions SLEEPING_DIMENSIONS = EntityDimensions.fixed(0.2F, 0.2F).withEyeHeight(0.2F);

    private final AttributeMap attributes;
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health;
    private float absorptionAmount;
    protected boolean dead;
    public int deathTime;
    public int hurtTime;
    public int hurtDuration;
    public int invulnerableTime;
    public float lastHurt;

    public boolean swinging;
    public int swingTime;
    public InteractionHand swingingArm = InteractionHand.MAIN_HAND;
    public float attackAnim;
    public float oAttackAnim;
    public float yBodyRot;
    public float yBodyRotO;
    public float yHeadRot;
    public float yHeadRotO;
    public final WalkAnimationState walkAnimation = new WalkAnimationState();

    private @Nullable LivingEntity lastHurtByMob;
    private int lastHurtByMobTimestamp;
    private @Nullable Player lastHurtByPlayer;
    private @Nullable LivingEntity lastHurtMob;
    private @Nullable List<ItemEntity> capturedDrops;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = new AttributeMap(DefaultAttributes.getSupplier(type));
        this.health = getMaxHealth();
        this.yHeadRot = getYRot();
        this.yBodyRot = getYRot();
    }

    public static AttributeSupplier.Builder createLivingAttributes() {
        return AttributeSupplier.builder()
                .add(Attributes.MAX_HEALTH)
                .add(Attributes.KNOCKBACK_RESISTANCE)
                .add(Attributes.MOVEMENT_SPEED)
                .add(Attributes.ARMOR)
                .add(Attributes.ARMOR_TOUGHNESS)
                .add(Attributes.MAX_ABSORPTION)
                .add(Attributes.STEP_HEIGHT)
                .add(Attributes.SCALE)
                .add(Attributes.GRAVITY)
                .add(Attributes.SAFE_FALL_DISTANCE)
                .add(Attributes.FALL_DAMAGE_MULTIPLIER)
                .add(Attributes.JUMP_STRENGTH)
                .add(Attributes.OXYGEN_BONUS)
                .add(Attributes.BURNING_TIME)
                .add(Attributes.EXPLOSION_KNOCKBACK_RESISTANCE)
                .add(Attributes.WATER_MOVEMENT_EFFICIENCY)
                .add(Attributes.MOVEMENT_EFFICIENCY)
                .add(Attributes.ATTACK_KNOCKBACK);
    }

    public @Nullable AttributeInstance getAttribute(Holder<Attribute> attribute) {
        return attributes.getInstance(attribute);
    }

    public double getAttributeValue(Holder<Attribute> attribute) {
        return attributes.getValue(attribute);
    }

    private double attributeOr(Holder<Attribute> attribute, double fallback) {
        AttributeInstance instance = attributes.getInstance(attribute);
        return instance == null ? fallback : instance.getValue();
    }

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        this.health = Math.max(0.0F, Math.min(getMaxHealth(), health));
        if (this.health > 0.0F && dead) {
            dead = false;
            deathTime = 0;
            removeAllEffects();
            clearFire();
            fallDistance = 0.0D;
            if (getPose() == Pose.DYING) {
                setPose(Pose.STANDING);
            }
        }
    }

    public float getMaxHealth() {
        return (float) attributeOr(Attributes.MAX_HEALTH, 20.0D);
    }

    public void heal(float amount) {
        if (getHealth() > 0.0F) {
            setHealth(getHealth() + amount);
        }
    }

    public boolean isDeadOrDying() {
        return getHealth() <= 0.0F;
    }

    @Override
    public boolean isAlive() {
        return !isRemoved() && getHealth() > 0.0F;
    }

    public float getAbsorptionAmount() {
        return absorptionAmount;
    }

    public void setAbsorptionAmount(float amount) {
        double max = attributeOr(Attributes.MAX_ABSORPTION, Double.MAX_VALUE);
        this.absorptionAmount = (float) Math.max(0.0D, Math.min(max, amount));
    }

    @Override
    public void tick() {
        super.tick();
        updateSwingTime();
        yBodyRotO = yBodyRot;
        yHeadRotO = yHeadRot;
        if (hurtTime > 0) {
            hurtTime--;
        }
        if (invulnerableTime > 0) {
            invulnerableTime--;
        }
        if (level() instanceof ServerLevel serverLevel && !isRemoved()) {
            tickEffects(serverLevel);
        }
        if (!isRemoved()) {
            aiStep();
        }
        if (isDeadOrDying() && !isRemoved()) {
            tickDeath();
        }
    }

    public void aiStep() {
        if (level().isClientSide()) {
            return;
        }
        if (!isDeadOrDying() && isEffectiveAi()) {
            serverAiStep();
        }
        if (!isRemoved() && shouldTravel()) {
            travel();
        }
    }

    public boolean isEffectiveAi() {
        return !level().isClientSide();
    }

    protected void serverAiStep() {
    }

    protected boolean shouldTravel() {
        return !isPassenger();
    }

    protected void travel() {
        move(MoverType.SELF, getDeltaMovement());
        Vec3 motion = getDeltaMovement();
        boolean inWater = isInWater();
        double dy = motion.y;
        MobEffectInstance levitation = getEffect(MobEffects.LEVITATION);
        if (levitation != null) {
            dy += (0.05D * (levitation.getAmplifier() + 1) - dy) * 0.2D;
            fallDistance = 0.0D;
        } else {
            double gravity = getGravity();
            if (motion.y <= 0.0D && hasEffect(MobEffects.SLOW_FALLING)) {
                gravity = Math.min(gravity, 0.01D);
                fallDistance = 0.0D;
            }
            dy -= inWater ? gravity / 16.0D : gravity;
        }
        double horizontal = inWater ? 0.8D : onGround() ? 0.6D * 0.91D : 0.91D;
        double vertical = inWater ? 0.8D : 0.98D;
        setDeltaMovement(motion.x * horizontal, dy * vertical, motion.z * horizontal);
    }

    @Override
    protected double getDefaultGravity() {
        return attributeOr(Attributes.GRAVITY, 0.08D);
    }

    @Override
    protected void onBelowWorld() {
        if (level() instanceof ServerLevel serverLevel) {
            hurtServer(serverLevel, damageSources().fellOutOfWorld(), 4.0F);
        }
    }

    protected void tickDeath() {
        deathTime++;
        if (deathTime >= 20 && !level().isClientSide() && !isRemoved()) {
            remove(RemovalReason.KILLED);
        }
    }

    public void swing(InteractionHand hand, boolean updateSelf) {
        if (!swinging || swingTime >= 3 || swingTime < 0) {
            swingTime = -1;
            swinging = true;
            swingingArm = hand;
        }
    }

    protected void updateSwingTime() {
        oAttackAnim = attackAnim;
        if (swinging) {
            swingTime++;
            if (swingTime >= getCurrentSwingDuration()) {
                swingTime = 0;
                swinging = false;
            }
        } else {
            swingTime = 0;
        }
        attackAnim = (float) swingTime / getCurrentSwingDuration();
    }

    public int getCurrentSwingDuration() {
        return 6;
    }

    @Override
    public float getYHeadRot() {
        return yHeadRot;
    }

    @Override
    public void setYHeadRot(float yHeadRot) {
        this.yHeadRot = yHeadRot;
    }

    @Override
    public void setYBodyRot(float yBodyRot) {
        this.yBodyRot = yBodyRot;
    }

    @Override
    public final EntityDimensions getDimensions(Pose pose) {
        return pose == Pose.SLEEPING ? SLEEPING_DIMENSIONS : getDefaultDimensions(pose).scale(getScale());
    }

    public EntityDimensions getDefaultDimensions(Pose pose) {
        return getType().getDimensions().scale(getAgeScale());
    }

    public float getScale() {
        return (float) attributeOr(Attributes.SCALE, 1.0D);
    }

    public float getAgeScale() {
        return isBaby() ? 0.5F : 1.0F;
    }

    public boolean isBaby() {
        return false;
    }

    public ItemStack getItemBySlot(EquipmentSlot slot) {
        ItemStack stack = equipment.get(slot);
        return stack == null ? ItemStack.EMPTY : stack;
    }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack == null ? ItemStack.EMPTY : stack);
    }

    public ItemStack getMainHandItem() {
        return getItemBySlot(EquipmentSlot.MAINHAND);
    }

    public ItemStack getOffhandItem() {
        return getItemBySlot(EquipmentSlot.OFFHAND);
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        setItemSlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    public boolean addEffect(MobEffectInstance effect) {
        return addEffect(effect, null);
    }

    public boolean addEffect(MobEffectInstance effect, @Nullable Entity source) {
        if (!canBeAffected(effect)) {
            return false;
        }
        MobEffect kind = effect.getEffect().value();
        MobEffectInstance active = activeEffects.get(kind);
        if (active == null) {
            activeEffects.put(kind, effect);
            kind.addAttributeModifiers(attributes, effect.getAmplifier());
            kind.onEffectStarted(this, effect.getAmplifier());
            return true;
        }
        int oldAmplifier = active.getAmplifier();
        if (active.update(effect)) {
            if (active.getAmplifier() != oldAmplifier) {
                kind.removeAttributeModifiers(attributes);
                kind.addAttributeModifiers(attributes, active.getAmplifier());
            }
            kind.onEffectStarted(this, active.getAmplifier());
            return true;
        }
        return false;
    }

    public boolean canBeAffected(MobEffectInstance effect) {
        return true;
    }

    public boolean hasEffect(Holder<MobEffect> effect) {
        return activeEffects.containsKey(effect.value());
    }

    public @Nullable MobEffectInstance getEffect(Holder<MobEffect> effect) {
        return activeEffects.get(effect.value());
    }

    public Collection<MobEffectInstance> getActiveEffects() {
        return List.copyOf(activeEffects.values());
    }

    public boolean removeAllEffects() {
        if (activeEffects.isEmpty()) {
            return false;
        }
        for (MobEffectInstance instance : new ArrayList<>(activeEffects.values())) {
            activeEffects.remove(instance.getEffect().value());
            onEffectRemoved(instance);
        }
        return true;
    }

    protected void onEffectRemoved(MobEffectInstance instance) {
        MobEffect kind = instance.getEffect().value();
        kind.removeAttributeModifiers(attributes);
        kind.onEffectRemoved(this, instance.getAmplifier());
    }

    protected void tickEffects(ServerLevel level) {
        for (MobEffectInstance instance : new ArrayList<>(activeEffects.values())) {
            if (activeEffects.get(instance.getEffect().value()) != instance) {
                continue;
            }
            if (!instance.tickServer(level, this)) {
                activeEffects.remove(instance.getEffect().value());
                onEffectRemoved(instance);
            }
        }
    }

    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        if (isInvulnerableTo(level, source) || isDeadOrDying() || !Float.isFinite(amount)) {
            return false;
        }
        if (LivingAttackEvent.BUS.post(new LivingAttackEvent(this, source, amount))) {
            return false;
        }
        if (source.is(DamageTypeTags.IS_FIRE) && hasEffect(MobEffects.FIRE_RESISTANCE)) {
            return false;
        }
        if (source.getEntity() instanceof LivingEntity attacker) {
            setLastHurtByMob(attacker);
            if (attacker instanceof Player player) {
                lastHurtByPlayer = player;
            }
        }
        hurtTime = 10;
        hurtDuration = 10;
        actuallyHurt(level, source, amount);
        if (isDeadOrDying()) {
            die(source);
        }
        return true;
    }

    protected void actuallyHurt(ServerLevel level, DamageSource source, float amount) {
        float afterResistance = getDamageAfterMagicAbsorb(source, amount);
        float afterAbsorption = Math.max(afterResistance - getAbsorptionAmount(), 0.0F);
        float absorbed = afterResistance - afterAbsorption;
        if (absorbed > 0.0F) {
            setAbsorptionAmount(getAbsorptionAmount() - absorbed);
        }
        LivingDamageEvent event = new LivingDamageEvent(this, source, afterAbsorption);
        LivingDamageEvent.BUS.post(event);
        float dealt = event.getAmount();
        if (dealt > 0.0F) {
            lastHurt = dealt;
            setHealth(getHealth() - dealt);
        }
    }

    protected float getDamageAfterMagicAbsorb(DamageSource source, float amount) {
        MobEffectInstance resistance = getEffect(MobEffects.RESISTANCE);
        if (resistance == null || source.bypassesInvulnerability()) {
            return amount;
        }
        int kept = 25 - (resistance.getAmplifier() + 1) * 5;
        return Math.max(amount * kept / 25.0F, 0.0F);
    }

    @Override
    public boolean causeFallDamage(ServerLevel level, double fallDistance, float multiplier, DamageSource source) {
        double safe = attributeOr(Attributes.SAFE_FALL_DISTANCE, 3.0D);
        double scale = attributeOr(Attributes.FALL_DAMAGE_MULTIPLIER, 1.0D);
        int damage = (int) Math.ceil((fallDistance - safe) * multiplier * scale);
        if (damage <= 0) {
            return false;
        }
        hurtServer(level, source, damage);
        return true;
    }

    public void die(DamageSource source) {
        if (isRemoved() || dead) {
            return;
        }
        if (LivingDeathEvent.BUS.post(new LivingDeathEvent(this, source))) {
            return;
        }
        dead = true;
        if (level() instanceof ServerLevel serverLevel) {
            dropAllDeathLoot(serverLevel, source);
        }
        setPose(Pose.DYING);
    }

    protected void dropAllDeathLoot(ServerLevel level, DamageSource source) {
        boolean recentlyHit = lastHurtByPlayer != null;
        List<ItemEntity> drops = new ArrayList<>();
        capturedDrops = drops;
        try {
            dropCustomDeathLoot(level, source, recentlyHit);
            dropEquipment(level);
        } finally {
            capturedDrops = null;
        }
        if (!LivingDropsEvent.BUS.post(new LivingDropsEvent(this, source, drops, recentlyHit))) {
            for (ItemEntity drop : drops) {
                if (!drop.isRemoved()) {
                    level.addFreshEntity(drop);
                }
            }
        }
    }

    protected void dropCustomDeathLoot(ServerLevel level, DamageSource source, boolean killedByPlayer) {
    }

    protected void dropEquipment(ServerLevel level) {
    }

    @Override
    protected boolean captureDrop(ItemEntity item) {
        if (capturedDrops != null) {
            capturedDrops.add(item);
            return true;
        }
        return false;
    }

    @Override
    public void kill(ServerLevel level) {
        hurtServer(level, damageSources().genericKill(), Float.MAX_VALUE);
    }

    public void setLastHurtByMob(@Nullable LivingEntity mob) {
        this.lastHurtByMob = mob;
        this.lastHurtByMobTimestamp = tickCount;
    }

    public void setLastHurtMob(@Nullable Entity entity) {
        this.lastHurtMob = entity instanceof LivingEntity living ? living : null;
    }

    public boolean canAttack(LivingEntity target) {
        return target.canBeSeenAsEnemy();
    }

    public boolean canBeSeenAsEnemy() {
        return !isInvulnerable() && canBeSeenByAnyone();
    }

    public boolean canBeSeenByAnyone() {
        return !isSpectator() && isAlive();
    }

    public boolean hasLineOfSight(Entity other) {
        if (other.level() != level()) {
            return false;
        }
        Vec3 from = getEyePosition();
        Vec3 to = other.getEyePosition();
        if (to.distanceTo(from) > 128.0D) {
            return false;
        }
        return clipBlocks(level(), from, to).getType() == net.minecraft.world.phys.HitResult.Type.MISS;
    }

    @Override
    protected void onDismounted(Entity vehicle) {
        Vec3 spot = vehicle.getDismountLocationForPassenger(this);
        setPos(spot.x, spot.y, spot.z);
    }

    @Override
    public void rideTick() {
        super.rideTick();
        fallDistance = 0.0D;
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        output.putFloat("Health", health);
        output.putFloat("AbsorptionAmount", absorptionAmount);
        output.putInt("HurtTime", hurtTime);
        output.putInt("DeathTime", deathTime);
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        setAbsorptionAmount(input.getFloatOr("AbsorptionAmount", 0.0F));
        health = Math.max(0.0F, Math.min(getMaxHealth(), input.getFloatOr("Health", getMaxHealth())));
        hurtTime = input.getIntOr("HurtTime", 0);
        deathTime = input.getIntOr("DeathTime", 0);
    }
}
