/*
 * Changes sizing and eye height for some entities. If an entity implements DayunMinecartAccess and
 * reports dayun, getDimensions returns the vanilla minecart box, scaled up. For players, eye
 * height and eye Y are worked out from getDimensions for the current pose, replacing what the
 * original methods would return. For every other entity, all three methods run unchanged.
 */
package com.belbevo.dayun.mixin;

import com.belbevo.dayun.access.DayunMinecartAccess;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Entity.class)
public abstract class EntityMixin {
    /**
     * Multipliers for the vanilla minecart's width and height: a width w becomes 2w and a height h
     * becomes 1.85h.
     */
    private static final float DAYUN_WIDTH_SCALE = 2.0F;
    private static final float DAYUN_HEIGHT_SCALE = 1.85F;

    @Inject(method = "getDimensions", at = @At("HEAD"), cancellable = true)
    private void dayun$getDimensions(Pose pose, CallbackInfoReturnable<EntityDimensions> cir) {
        // The return value is set only when both checks pass, so ordinary entities fall through to
        // the original method.
        if (this instanceof DayunMinecartAccess access && access.dayun$isDayun()) {
            EntityDimensions base = EntityTypes.MINECART.getDimensions();
            // Fixed dimensions are used, so the pose argument is ignored and every pose gets the
            // same box.
            cir.setReturnValue(EntityDimensions.fixed(
                    base.width() * DAYUN_WIDTH_SCALE,
                    base.height() * DAYUN_HEIGHT_SCALE
            ));
        }
    }

    @Inject(method = "getEyeHeight()F", at = @At("HEAD"), cancellable = true)
    private void dayun$getLivePlayerEyeHeight(CallbackInfoReturnable<Float> cir) {
        // The (Object) cast lets the compiler accept an instanceof check against a type that the
        // mixin class is unrelated to.
        if ((Object) this instanceof Player player) {
            cir.setReturnValue(player.getDimensions(player.getPose()).eyeHeight());
        }
    }

    @Inject(method = "getEyeY()D", at = @At("HEAD"), cancellable = true)
    private void dayun$getLivePlayerEyeY(CallbackInfoReturnable<Double> cir) {
        if ((Object) this instanceof Player player) {
            // Eye Y is the feet Y plus the eye height for the current pose; for example, Y 64.0
            // with an eye height of 1.5 gives 65.5.
            cir.setReturnValue(player.getY() + player.getDimensions(player.getPose()).eyeHeight());
        }
    }
}
