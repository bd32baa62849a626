// Stand-in for Minecraft's Mob (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;

import org.jspecify.annotations.Nullable;

public abstract class Mob extends LivingEntity {
    protected int xpReward;
    private @Nullable LivingEntity target;
    private boolean noAi;
    private boolean baby;
    private final PathNavigation navigation = new PathNavigation();

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createMobAttributes() {
        return LivingEntity.createLivingAttributes().add(Attributes.FOLLOW_RANGE, 16.0D);
    }

    public PathNavigation getNavigation() {
        return navigation;
    }

    public @Nullable LivingEntity getTarget() {
        return target;
    }

    public void setTarget(@Nullable LivingEntity target) {
        LivingChangeTargetEvent event = new LivingChangeTargetEvent(this, target);
        LivingChangeTargetEvent.BUS.post(event);
        this.target = event.getNewTarget();
    }

    public boolean isNoAi() {
        return noAi;
    }

    public void setNoAi(boolean noAi) {
        this.noAi = noAi;
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        super.addAdditionalSaveData(output);
        if (noAi) {
            output.putBoolean("NoAI", true);
        }
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        super.readAdditionalSaveData(input);
        noAi = input.getBooleanOr("NoAI", false);
    }

    @Override
    public boolean isEffectiveAi() {
        return super.isEffectiveAi() && !noAi;
    }

    @Override
    protected void serverAiStep() {
        if (target != null && (!target.isAlive() || target.level() != level())) {
            setTarget(null);
        }
        customServerAiStep((ServerLevel) level());
    }

    protected void customServerAiStep(ServerLevel level) {
    }

    @Override
    protected boolean shouldTravel() {
        return super.shouldTravel() && !noAi;
    }

    /**
     * Only deals the attack-damage value here; the game's version also applies knockback and
     * weapon enchantment effects.
     */
    public boolean doHurtTarget(ServerLevel level, Entity target) {
        AttributeInstance attack = getAttribute(Attributes.ATTACK_DAMAGE);
        float damage = attack == null ? 2.0F : (float) attack.getValue();
        return target.hurtServer(level, damageSources().mobAttack(this), damage);
    }

    /**
     * Does nothing in this stub, so nothing is marked; in the game this flag keeps the mob from
     * despawning.
     */
    public void setPersistenceRequired() {
    }

    @Override
    public boolean isBaby() {
        return baby;
    }

    public void setBaby(boolean baby) {
        if (this.baby != baby) {
            this.baby = baby;
            refreshDimensions();
        }
    }
}
