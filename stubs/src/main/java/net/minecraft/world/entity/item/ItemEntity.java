// Stand-in for net.minecraft.world.entity.item.ItemEntity (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.world.entity.item;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    private ItemStack item = ItemStack.EMPTY;
    private int pickupDelay;
    private float health = 5.0F;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) {
        super(type, level);
    }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(level, x, y, z, stack,
                level.getRandom().nextDouble() * 0.2D - 0.1D,
                0.2D,
                level.getRandom().nextDouble() * 0.2D - 0.1D);
    }

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack, double dx, double dy, double dz) {
        this(EntityTypes.ITEM, level);
        setPos(x, y, z);
        setDeltaMovement(dx, dy, dz);
        setItem(stack);
    }

    public ItemStack getItem() {
        return item;
    }

    public void setItem(ItemStack stack) {
        this.item = stack;
    }

    public void setDefaultPickUpDelay() {
        this.pickupDelay = 10;
    }

    public void setPickUpDelay(int ticks) {
        this.pickupDelay = ticks;
    }

    @Override
    public void tick() {
        if (item.isEmpty()) {
            discard();
            return;
        }
        super.tick();
        if (onGround()) {
            setDeltaMovement(getDeltaMovement().multiply(0.6D, 1.0D, 0.6D));
        }
        if (pickupDelay > 0) {
            pickupDelay--;
        }
        if (tickCount >= 6000) {
            discard();
        } else if (pickupDelay == 0 && level() instanceof ServerLevel level) {
            // The item searches for players here; in the game a touching player picks it up, and
            // item stacks also merge with nearby items.
            for (Player player : level.getEntitiesOfClass(Player.class, getBoundingBox().inflate(1.0D, 0.5D, 1.0D),
                    candidate -> candidate.isAlive() && !candidate.isSpectator())) {
                if (player.getInventory().add(item)) {
                    discard();
                    return;
                }
            }
        }
    }

    /**
     * Any damage counts here; in the game fire-resistant items such as netherite ignore fire, and
     * nether stars ignore explosions.
     */
    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        health -= amount;
        if (health <= 0.0F) {
            discard();
        }
        return true;
    }
}
