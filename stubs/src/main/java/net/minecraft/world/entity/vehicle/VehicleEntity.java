// Stand-in for net.minecraft.world.entity.vehicle.VehicleEntity (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.world.entity.vehicle;

import net.minecraft.core.component.DataComponents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gamerules.GameRules;

public abstract class VehicleEntity extends Entity {
    protected float damage;

    protected VehicleEntity(EntityType<?> type, Level level) {
        super(type, level);
    }

    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        if (isRemoved()) {
            return true;
        }
        if (source.getEntity() instanceof Player player && player.hasInfiniteMaterials()) {
            kill(level);
            return true;
        }
        // Minecraft also starts the hurt shake and records the hit direction here; this stub keeps
        // only the damage total.
        damage += amount * 10.0F;
        if (damage > 40.0F) {
            destroy(level, getDropItem());
        }
        return true;
    }

    public void destroy(ServerLevel level, Item dropItem) {
        kill(level);
        if (level.getGameRules().get(GameRules.ENTITY_DROPS)) {
            ItemStack stack = new ItemStack(dropItem);
            stack.set(DataComponents.CUSTOM_NAME, getCustomName());
            spawnAtLocation(level, stack);
        }
    }

    protected abstract Item getDropItem();
}
