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
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;

import org.jspecify.annotations.Nullable;

public abstract class LivingEntity extends Entity {
    private final AttributeMap attributes;
    private final Map<MobEffect, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health;
    private float absorptionAmount;
    protected boolean dead;
    public int deathTime;
    public boolean swinging;
    private int swingTime;
    public float attackAnim;
    public float oAttackAnim;
    public float yBodyRot;
    public float yHeadRot;
    public final WalkAnimationState walkAnimation = new WalkAnimationState();
    private @Nullable Player lastHurtByPlayer;
    private @Nullable List<ItemEntity> capturedDrops;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = new AttributeMap(DefaultAttributes.getSupplier(type));
        this.health = getMaxHealth();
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
        // Vanilla setHealth only clamps the value; here, raising a dead entity above zero also
        // clears its effects, puts out fire and resets the pose to standing.
        if (this.health > 0.0F && dead) {
            dead = false;
            deathTime = 0;
            List<MobEffectInstance> effects = List.copyOf(activeEffects.values());
            activeEffects.clear();
            effects.forEach(this::onEffectRemoved);
            clearFire();
            setPose(Pose.STANDING);
        }
    }

    public float getMaxHealth() {
        return (float) attributeOr(Attributes.MAX_HEALTH, 20.0D);
    }

    public void heal(float amount) {
        if (health > 0.0F) {
            setHealth(health + amount);
        }
    }

    public boolean isDeadOrDying() {
        return health <= 0.0F;
    }

    @Override
    public boolean isAlive() {
        return !isRemoved() && health > 0.0F;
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
        oAttackAnim = attackAnim;
        swingTime = swinging ? swingTime + 1 : 0;
        // The swing always lasts 6 ticks here; in vanilla its length also depends on the Haste and
        // Mining Fatigue effects.
        if (swingTime >= 6) {
            swingTime = 0;
            swinging = false;
        }
        attackAnim = swingTime / 6.0F;
        if (!isRemoved() && level() instanceof ServerLevel serverLevel) {
            tickEffects(serverLevel);
            if (!isRemoved() && !isDeadOrDying() && isEffectiveAi()) {
                serverAiStep();
            }
            if (!isRemoved() && shouldTravel()) {
                travel();
            }
        }
        if (isDeadOrDying() && !isRemoved()) {
            tickDeath();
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
        // Ground friction is a fixed 0.6 × 0.91 here, whereas vanilla reads the friction of the
        // block underfoot, so ice or slime blocks slide differently, and handles lava apart from
        // water.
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
        hurt(damageSources().fellOutOfWorld(), 4.0F);
    }

    protected void tickDeath() {
        deathTime++;
        if (deathTime >= 20 && !level().isClientSide()) {
            remove(RemovalReason.KILLED);
        }
    }

    public void swing(InteractionHand hand, boolean updateSelf) {
        if (!swinging || swingTime >= 3 || swingTime < 0) {
            swingTime = -1;
            swinging = true;
        }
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
        return getDefaultDimensions(pose).scale(getScale());
    }

    public EntityDimensions getDefaultDimensions(Pose pose) {
        return getType().getDimensions().scale(isBaby() ? 0.5F : 1.0F);
    }

    public float getScale() {
        return (float) attributeOr(Attributes.SCALE, 1.0D);
    }

    public boolean isBaby() {
        return false;
    }

    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.EMPTY);
    }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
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
        MobEffect kind = effect.getEffect().value();
        MobEffectInstance active = activeEffects.get(kind);
        if (active == null) {
            activeEffects.put(kind, effect);
            kind.addAttributeModifiers(attributes, effect.getAmplifier());
            kind.onEffectStarted(this, effect.getAmplifier());
            return true;
        }
        int oldAmplifier = active.getAmplifier();
        if (!active.update(effect)) {
            return false;
        }
        if (active.getAmplifier() != oldAmplifier) {
            kind.removeAttributeModifiers(attributes);
            kind.addAttributeModifiers(attributes, active.getAmplifier());
        }
        kind.onEffectStarted(this, active.getAmplifier());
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

    private void onEffectRemoved(MobEffectInstance instance) {
        MobEffect kind = instance.getEffect().value();
        kind.removeAttributeModifiers(attributes);
        kind.onEffectRemoved(this, instance.getAmplifier());
    }

    private void tickEffects(ServerLevel level) {
        for (MobEffectInstance instance : List.copyOf(activeEffects.values())) {
            MobEffect kind = instance.getEffect().value();
            if (activeEffects.get(kind) == instance && !instance.tickServer(level, this)) {
                activeEffects.remove(kind);
                onEffectRemoved(instance);
            }
        }
    }

    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        if (isInvulnerableTo(level, source) || isDeadOrDying() || LivingAttackEvent.BUS.post(new LivingAttackEvent(this, source, amount))) {
            return false;
        }
        if (source.is(DamageTypeTags.IS_FIRE) && hasEffect(MobEffects.FIRE_RESISTANCE)) {
            return false;
        }
        if (source.getEntity() instanceof Player player) {
            lastHurtByPlayer = player;
        }
        // Damage is reduced only by the Resistance effect and absorption here; vanilla also
        // applies armour, enchantment protection, shield blocking, post-hit invulnerability ticks
        // and knockback.
        float afterResistance = getDamageAfterMagicAbsorb(source, amount);
        float afterAbsorption = Math.max(afterResistance - absorptionAmount, 0.0F);
        if (afterAbsorption < afterResistance) {
            setAbsorptionAmount(absorptionAmount - (afterResistance - afterAbsorption));
        }
        LivingDamageEvent event = new LivingDamageEvent(this, source, afterAbsorption);
        LivingDamageEvent.BUS.post(event);
        if (event.getAmount() > 0.0F) {
            setHealth(health - event.getAmount());
        }
        if (isDeadOrDying()) {
            die(source);
        }
        return true;
    }

    private float getDamageAfterMagicAbsorb(DamageSource source, float amount) {
        MobEffectInstance resistance = getEffect(MobEffects.RESISTANCE);
        // Vanilla skips the Resistance reduction for sources tagged as bypassing resistance, not
        // for those bypassing invulnerability as here; the maths is the same, so amplifier 1 keeps
        // 15/25 and 10 damage becomes 6.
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
        return damage > 0 && hurtServer(level, source, damage);
    }

    public void die(DamageSource source) {
        if (isRemoved() || dead || LivingDeathEvent.BUS.post(new LivingDeathEvent(this, source))) {
            return;
        }
        dead = true;
        if (level() instanceof ServerLevel serverLevel) {
            // No experience is dropped on death here, unlike vanilla, which drops it along with
            // the loot.
            boolean recentlyHit = lastHurtByPlayer != null;
            List<ItemEntity> drops = new ArrayList<>();
            capturedDrops = drops;
            dropCustomDeathLoot(serverLevel, source, recentlyHit);
            dropEquipment(serverLevel);
            capturedDrops = null;
            if (!LivingDropsEvent.BUS.post(new LivingDropsEvent(this, source, drops, recentlyHit))) {
                drops.stream().filter(drop -> !drop.isRemoved()).forEach(serverLevel::addFreshEntity);
            }
        }
        setPose(Pose.DYING);
    }

    protected void dropCustomDeathLoot(ServerLevel level, DamageSource source, boolean killedByPlayer) {
    }

    protected void dropEquipment(ServerLevel level) {
    }

    @Override
    protected boolean captureDrop(ItemEntity item) {
        return capturedDrops != null && capturedDrops.add(item);
    }

    @Override
    public void kill(ServerLevel level) {
        hurtServer(level, damageSources().genericKill(), Float.MAX_VALUE);
    }

    /**
     * This stub ignores the mob; vanilla records it and the tick it hit, which target and revenge
     * logic reads.
     */
    public void setLastHurtByMob(@Nullable LivingEntity mob) {
    }

    public boolean canAttack(LivingEntity target) {
        return target.canBeSeenAsEnemy();
    }

    public boolean canBeSeenAsEnemy() {
        return !isInvulnerable() && !isSpectator() && isAlive();
    }

    public boolean hasLineOfSight(Entity other) {
        Vec3 from = getEyePosition();
        Vec3 to = other.getEyePosition();
        return other.level() == level() && to.distanceTo(from) <= 128.0D
                && clipBlocks(level(), from, to).getType() == HitResult.Type.MISS;
    }

    @Override
    protected void onDismounted(Entity vehicle) {
        setPos(vehicle.getX(), vehicle.getBoundingBox().maxY, vehicle.getZ());
    }

    @Override
    public void rideTick() {
        super.rideTick();
        fallDistance = 0.0D;
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        // Only health is saved and loaded here; vanilla also saves effects, absorption, attributes
        // and hurt and death timers.
        output.putFloat("Health", health);
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        health = input.getFloatOr("Health", getMaxHealth());
    }
}
