/*
 * Lets slap combat halt a creeper's fuse by zeroing both swell counters, setting the swell
 * direction to shrink and clearing the ignited flag. At the start of each server-side tick a
 * stunned creeper has this reset applied again, so its fuse cannot build up while the stun lasts.
 */
package com.belbevo.dayun.mixin;

import com.belbevo.dayun.access.SlapInterruptible;
import com.belbevo.dayun.logic.SlapCombatSystem;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.world.entity.monster.Creeper;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Creeper.class)
public abstract class CreeperMixin implements SlapInterruptible {
    @Shadow
    @Final
    private static EntityDataAccessor<Boolean> DATA_IS_IGNITED;

    @Shadow
    private int oldSwell;

    @Shadow
    private int swell;

    @Shadow
    public abstract void setSwellDir(int direction);

    @Override
    public void dayun$interruptAttack(int stunTicks) {
        Creeper creeper = (Creeper) (Object) this;
        this.oldSwell = 0;
        this.swell = 0;
        this.setSwellDir(-1);
        creeper.getEntityData().set(DATA_IS_IGNITED, false);
    }

    /**
     * Runs at the head of tick and only on the server, so the fuse is reset before the vanilla
     * tick can advance it.
     */
    @Inject(method = "tick", at = @At("HEAD"))
    private void dayun$preventExplosionWhileStunned(CallbackInfo callbackInfo) {
        Creeper creeper = (Creeper) (Object) this;
        if (!creeper.level().isClientSide() && SlapCombatSystem.isStunned(creeper)) {
            this.dayun$interruptAttack(1);
        }
    }
}
