// Stand-in for Minecraft's Player (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.world.entity.player;

import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.player.PlayerContainerEvent;

public abstract class Player extends LivingEntity {
    private static final EntityDimensions STANDING = EntityDimensions.scalable(0.6F, 1.8F).withEyeHeight(1.62F);
    private static final EntityDimensions DYING = EntityDimensions.fixed(0.2F, 0.2F).withEyeHeight(1.62F);

    private final String name;
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    public final InventoryMenu inventoryMenu = new InventoryMenu(inventory);
    public AbstractContainerMenu containerMenu = inventoryMenu;
    public int experienceLevel;

    protected Player(Level level, String name, UUID uuid) {
        super(EntityTypes.PLAYER, level);
        this.name = name;
        setUUID(uuid);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return LivingEntity.createLivingAttributes()
                .add(Attributes.ATTACK_DAMAGE, 1.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.1D);
    }

    @Override
    public Component getName() {
        return Component.literal(name);
    }

    /**
     * Has an empty body, so the message is dropped, while Minecraft's server player sends it to
     * the client.
     */
    public void sendSystemMessage(Component message) {
    }

    public void sendSystemMessage(Component message, boolean overlay) {
    }

    public void sendOverlayMessage(Component message) {
        sendSystemMessage(message, true);
    }

    public Inventory getInventory() {
        return inventory;
    }

    /** Closes the open menu, posting PlayerContainerEvent.Close, and goes back to the inventory. */
    public void closeContainer() {
        containerMenu.removed(this);
        PlayerContainerEvent.Close.BUS.post(new PlayerContainerEvent.Close(this, containerMenu));
        containerMenu = inventoryMenu;
    }

    public Abilities getAbilities() {
        return abilities;
    }

    public void onUpdateAbilities() {
    }

    public ItemCooldowns getCooldowns() {
        return cooldowns;
    }

    /**
     * Reads instabuild here, while Minecraft decides this from the player's game mode.
     */
    public boolean isCreative() {
        return abilities.instabuild;
    }

    public boolean hasInfiniteMaterials() {
        return abilities.instabuild;
    }

    /**
     * Only moves the level, while Minecraft also resets progress and total experience when the
     * level falls below zero.
     */
    public void giveExperienceLevels(int levels) {
        experienceLevel = Math.max(0, experienceLevel + levels);
    }

    @Override
    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return slot == EquipmentSlot.MAINHAND ? inventory.getSelectedItem() : super.getItemBySlot(slot);
    }

    @Override
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        if (slot == EquipmentSlot.MAINHAND) {
            inventory.setSelectedItem(stack);
        } else {
            super.setItemSlot(slot, stack);
        }
    }

    @Override
    public void tick() {
        super.tick();
        cooldowns.tick();
        if (!abilities.mayfly) {
            abilities.flying = false;
        }
    }

    @Override
    public void rideTick() {
        if (!level().isClientSide() && isShiftKeyDown() && isPassenger()) {
            stopRiding();
            setShiftKeyDown(false);
        } else {
            super.rideTick();
        }
    }

    @Override
    protected void travel() {
        if (abilities.flying && !isPassenger()) {
            move(MoverType.SELF, getDeltaMovement());
            Vec3 motion = getDeltaMovement();
            setDeltaMovement(motion.x * 0.91D, motion.y * 0.6D, motion.z * 0.91D);
            fallDistance = 0.0D;
            return;
        }
        super.travel();
    }

    @Override
    protected void tickDeath() {
        deathTime++;
    }

    @Override
    public EntityDimensions getDefaultDimensions(Pose pose) {
        // Every pose but DYING gets the standing size here, while Minecraft gives crouching,
        // swimming and sleeping their own sizes.
        return pose == Pose.DYING ? DYING : STANDING;
    }

    @Override
    public boolean isInvulnerableTo(ServerLevel level, DamageSource source) {
        return super.isInvulnerableTo(level, source)
                || (abilities.invulnerable || isCreative() || isSpectator()) && !source.bypassesInvulnerability();
    }

    @Override
    public boolean canBeSeenAsEnemy() {
        return !abilities.invulnerable && !isCreative() && super.canBeSeenAsEnemy();
    }

    @Override
    public boolean causeFallDamage(ServerLevel level, double fallDistance, float multiplier, DamageSource source) {
        return !abilities.mayfly && super.causeFallDamage(level, fallDistance, multiplier, source);
    }

    /**
     * Deals the flat attack-damage attribute, while Minecraft also applies attack strength,
     * critical hits, knockback and enchantment bonuses.
     */
    public void attack(Entity target) {
        if (level() instanceof ServerLevel serverLevel && target.isAttackable() && target != this) {
            target.hurtServer(serverLevel, damageSources().playerAttack(this), (float) getAttributeValue(Attributes.ATTACK_DAMAGE));
        }
    }

    /**
     * Drops every slot without checking the keepInventory game rule, which Minecraft checks first.
     */
    @Override
    protected void dropEquipment(ServerLevel level) {
        for (int slot = 0; slot < inventory.getContainerSize(); slot++) {
            ItemStack stack = inventory.getItem(slot);
            if (!stack.isEmpty()) {
                inventory.setItem(slot, ItemStack.EMPTY);
                spawnAtLocation(level, stack, getEyeHeight() - 0.3F);
            }
        }
    }
}
