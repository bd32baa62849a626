package com.belbevo.dayun.mixin;

import com.belbevo.dayun.logic.SlapCombatSystem;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.storage.ValueOutput;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Saves a slap-stunned mob with the no-AI flag it had before the stun, so a mob whose chunk is
 * saved or unloaded mid-stun does not load back frozen.
 */
@Mixin(Mob.class)
public abstract class MobMixin {
    /**
     * At TAIL, this write replaces the NoAI value vanilla just wrote; a mob that is not stunned
     * keeps its real flag.
     */
    @Inject(method = "addAdditionalSaveData", at = @At("TAIL"))
    private void dayun$saveWithoutStun(ValueOutput output, CallbackInfo callbackInfo) {
        Mob mob = (Mob) (Object) this;
        if (SlapCombatSystem.isStunned(mob)) {
            output.putBoolean("NoAI", SlapCombatSystem.wasNoAi(mob));
        }
    }
}
