/*
 * Adds three synced values to every minecart: a flag marking it as a Dayun cart plus sharpness and
 * knockback levels, exposed through DayunMinecartAccess so other code and the client renderer can
 * read them. While the flag is set, each tick runs DayunMinecartLogic, the maximum speed is fixed
 * and player passengers sit higher. The three values are saved only for flagged carts and are
 * always restored on load, defaulting to a plain cart.
 */
package com.belbevo.dayun.mixin;

import com.belbevo.dayun.access.DayunMinecartAccess;
import com.belbevo.dayun.logic.DayunMinecartLogic;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.vehicle.minecart.AbstractMinecart;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(AbstractMinecart.class)
public abstract class AbstractMinecartMixin implements DayunMinecartAccess {
    @Unique
    private static final String DAYUN_SAVE_KEY = "DayunMinecart";
    @Unique
    private static final String DAYUN_SHARPNESS_KEY = "DayunSharpness";
    @Unique
    private static final String DAYUN_KNOCKBACK_KEY = "DayunKnockback";
    /**
     * Each accessor must get a default in dayun$defineSynchedData, since reading or writing an
     * entity data id that was never defined fails.
     */
    @Unique
    private static final EntityDataAccessor<Boolean> DAYUN_DATA =
            SynchedEntityData.defineId(AbstractMinecart.class, EntityDataSerializers.BOOLEAN);
    @Unique
    private static final EntityDataAccessor<Integer> DAYUN_SHARPNESS_DATA =
            SynchedEntityData.defineId(AbstractMinecart.class, EntityDataSerializers.INT);
    @Unique
    private static final EntityDataAccessor<Integer> DAYUN_KNOCKBACK_DATA =
            SynchedEntityData.defineId(AbstractMinecart.class, EntityDataSerializers.INT);

    @Override
    public boolean dayun$isDayun() {
        return ((AbstractMinecart) (Object) this).getEntityData().get(DAYUN_DATA);
    }

    /**
     * Dimensions are refreshed after the flag changes so the entity's size is recomputed for its
     * new state.
     */
    @Override
    public void dayun$setDayun(boolean dayun) {
        AbstractMinecart minecart = (AbstractMinecart) (Object) this;
        minecart.getEntityData().set(DAYUN_DATA, dayun);
        minecart.refreshDimensions();
    }

    @Override
    public int dayun$getSharpnessLevel() {
        return ((AbstractMinecart) (Object) this).getEntityData().get(DAYUN_SHARPNESS_DATA);
    }

    /**
     * Negative levels are stored as 0; the knockback setter below does the same.
     */
    @Override
    public void dayun$setSharpnessLevel(int level) {
        ((AbstractMinecart) (Object) this).getEntityData().set(DAYUN_SHARPNESS_DATA, Math.max(0, level));
    }

    @Override
    public int dayun$getKnockbackLevel() {
        return ((AbstractMinecart) (Object) this).getEntityData().get(DAYUN_KNOCKBACK_DATA);
    }

    @Override
    public void dayun$setKnockbackLevel(int level) {
        ((AbstractMinecart) (Object) this).getEntityData().set(DAYUN_KNOCKBACK_DATA, Math.max(0, level));
    }

    /**
     * Runs after the vanilla definitions, giving every cart the defaults false, 0 and 0.
     */
    @Inject(method = "defineSynchedData", at = @At("TAIL"))
    private void dayun$defineSynchedData(SynchedEntityData.Builder builder, CallbackInfo ci) {
        builder.define(DAYUN_DATA, false);
        builder.define(DAYUN_SHARPNESS_DATA, 0);
        builder.define(DAYUN_KNOCKBACK_DATA, 0);
    }

    @Inject(method = "tick", at = @At("TAIL"))
    private void dayun$tick(CallbackInfo ci) {
        if (dayun$isDayun()) {
            DayunMinecartLogic.tick((AbstractMinecart) (Object) this);
        }
    }

    /**
     * Cancels at the head and returns 0.85 for flagged carts, replacing vanilla's maximum speed;
     * unflagged carts fall through to vanilla.
     */
    @Inject(method = "getMaxSpeed", at = @At("HEAD"), cancellable = true)
    private void dayun$getMaxSpeed(ServerLevel level, CallbackInfoReturnable<Double> cir) {
        if (dayun$isDayun()) {
            cir.setReturnValue(0.85D);
        }
    }

    /**
     * Adjusts the vanilla result, raising only player passengers by 1.15 blocks; other passengers
     * keep the vanilla point.
     */
    @Inject(method = "getPassengerAttachmentPoint", at = @At("RETURN"), cancellable = true)
    private void dayun$raisePlayerSeat(
            Entity passenger,
            EntityDimensions dimensions,
            float scale,
            CallbackInfoReturnable<Vec3> cir
    ) {
        if (dayun$isDayun() && passenger instanceof Player) {
            cir.setReturnValue(cir.getReturnValue().add(0.0D, 1.15D, 0.0D));
        }
    }

    /**
     * Unflagged carts write none of the three keys.
     */
    @Inject(method = "addAdditionalSaveData", at = @At("TAIL"))
    private void dayun$save(ValueOutput output, CallbackInfo ci) {
        if (dayun$isDayun()) {
            output.putBoolean(DAYUN_SAVE_KEY, true);
            output.putInt(DAYUN_SHARPNESS_KEY, dayun$getSharpnessLevel());
            output.putInt(DAYUN_KNOCKBACK_KEY, dayun$getKnockbackLevel());
        }
    }

    /**
     * All three values are set on every load, so a cart saved without the keys comes back
     * unflagged with both levels at 0.
     */
    @Inject(method = "readAdditionalSaveData", at = @At("TAIL"))
    private void dayun$load(ValueInput input, CallbackInfo ci) {
        dayun$setDayun(input.getBooleanOr(DAYUN_SAVE_KEY, false));
        dayun$setSharpnessLevel(input.getIntOr(DAYUN_SHARPNESS_KEY, 0));
        dayun$setKnockbackLevel(input.getIntOr(DAYUN_KNOCKBACK_KEY, 0));
    }
}
