package com.belbevo.dayun.mixin;

import com.belbevo.dayun.logic.MorphStateRegistry;

import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Gives a morphed player the size of their form, so the hitbox and eye height follow it.
 */
@Mixin(Player.class)
public abstract class PlayerMixin {
    /**
     * At HEAD and cancellable, a form's size skips the vanilla pose-based size for every pose,
     * crouching and swimming included.
     */
    @Inject(method = "getDefaultDimensions", at = @At("HEAD"), cancellable = true)
    private void dayun$getMorphDimensions(Pose pose, CallbackInfoReturnable<EntityDimensions> cir) {
        // Null while the player has no form (or an unknown one): the player's own size stays.
        EntityDimensions morph = MorphStateRegistry.dimensions(((Player) (Object) this).getUUID());
        if (morph != null) {
            cir.setReturnValue(morph);
        }
    }
}
