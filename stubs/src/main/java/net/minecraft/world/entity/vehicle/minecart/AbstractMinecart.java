// Stand-in for net.minecraft.world.entity.vehicle.minecart.AbstractMinecart (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.world.entity.vehicle.minecart;

import net.minecraft.core.component.DataComponents;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.vehicle.VehicleEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

public abstract class AbstractMinecart extends VehicleEntity {
    private boolean onRails;

    protected AbstractMinecart(EntityType<?> type, Level level) {
        super(type, level);
    }

    public static <T extends AbstractMinecart> @Nullable T createMinecart(Level level, double x, double y, double z,
            EntityType<T> type, EntitySpawnReason reason, ItemStack stack, @Nullable Player player) {
        // Where create gives null this stub fails on setPos, while Minecraft returns null;
        // Minecraft also applies the stack's entity data, not only its name.
        T minecart = type.create(level, reason);
        minecart.setPos(x, y, z);
        minecart.setCustomName(stack.get(DataComponents.CUSTOM_NAME));
        return minecart;
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
    }

    @Override
    public void tick() {
        if (damage > 0.0F) {
            damage -= 1.0F;
        }
        super.tick();
        if (level() instanceof ServerLevel level) {
            double max = getMaxSpeed(level);
            Vec3 movement = getDeltaMovement();
            setDeltaMovement(Math.clamp(movement.x, -max, max), movement.y, Math.clamp(movement.z, -max, max));
        }
    }

    protected double getMaxSpeed(ServerLevel level) {
        return isInWater() ? 0.2D : 0.4D;
    }

    protected Vec3 getPassengerAttachmentPoint(Entity passenger, EntityDimensions dimensions, float scale) {
        return new Vec3(0.0D, 0.1875D * scale, 0.0D);
    }

    public void setOnRails(boolean onRails) {
        this.onRails = onRails;
    }

    /**
     * This stub saves and loads nothing extra, while Minecraft's minecart stores its custom
     * display block here.
     */
    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
    }
}
