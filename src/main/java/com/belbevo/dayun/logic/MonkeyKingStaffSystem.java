/*
 * Runs a staff weapon's two server-side attacks: a single-target strike that lands shortly after
 * the swing, and a pillar stance that holds the player above a displayed staff column until they
 * plunge into an area slam. The public entry points only record per-player state in static maps
 * keyed by UUID. The post-tick listener then advances that state for every online player on each
 * server tick. While the stance lasts, the live held stack's item model is swapped to a hidden
 * variant, and endPillar restores it. On death, staff drops are held back and given back on
 * respawn unless the player already has a staff. None of the listeners run until register is
 * called.
 */
package com.belbevo.dayun.logic;

import com.belbevo.dayun.Dayun;
import com.belbevo.dayun.mixin.DisplayAccessorMixin;
import com.belbevo.dayun.mixin.ItemDisplayAccessorMixin;
import com.belbevo.dayun.registry.DayunItems;
import com.mojang.math.Transformation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.ColorParticleOption;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Display;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.item.ItemTossEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public final class MonkeyKingStaffSystem {
    /**
     * Blocks between the found ground level and the player's locked feet height. The display also
     * uses it as its vertical scale, and half of it as its centre offset.
     */
    private static final double PILLAR_HEIGHT = 4.0D;
    private static final int ATTACK_COOLDOWN_TICKS = 12;
    /**
     * Base damage of the one-handed strike. It is also the threshold above which the player's
     * attack damage attribute adds a bonus in inheritedStrikeDamage.
     */
    private static final float STAFF_BASE_DAMAGE = 12.0F;
    private static final DustParticleOptions GOLD_SPARK = new DustParticleOptions(0xFFC94A, 1.05F);
    private static final DustParticleOptions PALE_GOLD_SPARK = new DustParticleOptions(0xFFF1B8, 0.72F);
    private static final ColorParticleOption GOLD_FLASH = ColorParticleOption.create(ParticleTypes.FLASH, 0xFFFFD766);
    /**
     * Having an entry here is what marks a player as on the pillar. togglePillarStance, tickPillar
     * and shouldCancelLivingAttack all test for the key.
     */
    private static final Map<UUID, PillarState> PILLAR_STATES = new HashMap<>();
    /**
     * Single staff copy saved at death, removed again by onPlayerRespawn.
     */
    private static final Map<UUID, ItemStack> DEATH_RETURNS = new HashMap<>();
    /**
     * Ticks left before a queued strike fires. Because put overwrites, each player has at most one
     * pending strike.
     */
    private static final Map<UUID, Integer> PENDING_STRIKES = new HashMap<>();

    private MonkeyKingStaffSystem() {
    }

    /**
     * Hooks the tick, attack, drops, respawn, logout and toss listeners. Logging out ends the
     * stance silently and drops any queued strike.
     */
    public static void register() {
        TickEvent.ServerTickEvent.Post.BUS.addListener(MonkeyKingStaffSystem::onServerTick);
        LivingAttackEvent.BUS.addListener(MonkeyKingStaffSystem::shouldCancelLivingAttack);
        LivingDropsEvent.BUS.addListener(MonkeyKingStaffSystem::onLivingDrops);
        PlayerEvent.PlayerRespawnEvent.BUS.addListener(MonkeyKingStaffSystem::onPlayerRespawn);
        PlayerEvent.PlayerLoggedOutEvent.BUS.addListener(event -> {
            endPillar(event.getEntity(), false);
            PENDING_STRIKES.remove(event.getEntity().getUUID());
        });
        // A staff thrown from the pillar is a copy of the held stack, hidden model and all.
        ItemTossEvent.BUS.addListener(event -> {
            setStaffModelHidden(event.getEntity().getItem(), false);
        });
    }

    /**
     * Does nothing unless the main hand holds the staff. A call made while on the pillar ends the
     * stance with a message. Entering the stance requires the player to be on the ground.
     */
    public static void togglePillarStance(ServerPlayer player) {
        if (!player.getMainHandItem().is(DayunItems.MONKEY_KING_STAFF.get())) {
            return;
        }
        if (PILLAR_STATES.containsKey(player.getUUID())) {
            endPillar(player, true);
            return;
        }
        if (!player.onGround()) {
            return;
        }

        ServerLevel level = player.level();
        // The anchor height is the top of the first solid block below the player's block position,
        // not the player's exact feet Y.
        double groundY = findGroundY(level, player.blockPosition());
        double anchorX = player.getX();
        double anchorZ = player.getZ();
        ItemStack staffStack = player.getMainHandItem();
        List<Display.ItemDisplay> displays = createPillarDisplays(level, anchorX, groundY, anchorZ);
        // staffStack is the same object the player holds, so hiding its model changes what appears
        // in hand.
        PILLAR_STATES.put(player.getUUID(), new PillarState(anchorX, anchorZ, groundY, false, displays, staffStack));
        setStaffModelHidden(staffStack, true);
        // Gravity is turned off and velocity cleared so the player does not drop before tickPillar
        // starts locking the position. Example: standing on a block whose top is y=64 places the
        // feet at 68.
        player.setNoGravity(true);
        player.connection.teleport(anchorX, groundY + PILLAR_HEIGHT, anchorZ, player.getYRot(), player.getXRot());
        player.setDeltaMovement(Vec3.ZERO);
        player.fallDistance = 0.0F;
        player.sendSystemMessage(Component.translatable("message.dayun.monkey_king_staff_pillar_on")
                .withStyle(ChatFormatting.GOLD), true);
        level.playSound(null, player.blockPosition(), SoundEvents.TRIDENT_RIPTIDE_3.value(), SoundSource.PLAYERS, 1.2F, 0.75F);
    }

    /**
     * On the pillar, the first call starts the plunge and later calls do nothing until it ends;
     * the item cooldown is neither checked nor set there. Off the pillar, the call respects the
     * cooldown, applies 12 ticks and queues a strike.
     */
    public static void requestAttack(ServerPlayer player) {
        if (!player.getMainHandItem().is(DayunItems.MONKEY_KING_STAFF.get()) || !player.isAlive()) {
            return;
        }
        PillarState pillar = PILLAR_STATES.get(player.getUUID());
        if (pillar != null) {
            if (!pillar.plunging) {
                pillar.plunging = true;
                // The hidden model is shown again and the column is removed because the plunge
                // begins.
                setStaffModelHidden(pillar.staffStack, false);
                discardDisplays(pillar.displays);
                player.setNoGravity(false);
                // Initial fall speed. tickPillar keeps the fall at least this fast until landing.
                player.setDeltaMovement(0.0D, -1.35D, 0.0D);
                player.swing(InteractionHand.MAIN_HAND, true);
                player.level().playSound(null, player.blockPosition(), SoundEvents.TRIDENT_THROW.value(), SoundSource.PLAYERS, 1.15F, 0.7F);
            }
            return;
        }
        if (player.getCooldowns().isOnCooldown(player.getMainHandItem())) {
            return;
        }
        player.getCooldowns().addCooldown(player.getMainHandItem(), ATTACK_COOLDOWN_TICKS);
        player.swing(InteractionHand.MAIN_HAND, true);
        // The strike itself lands two server ticks after the swing.
        PENDING_STRIKES.put(player.getUUID(), 2);
    }

    /**
     * Ends the stance without a message or a downward push. It has no effect when the player is
     * not on the pillar.
     */
    public static void cancelPillarForNimbus(ServerPlayer player) {
        endPillar(player, false);
    }

    /**
     * For each player, the pillar tick runs before the pending-strike tick.
     */
    private static void onServerTick(TickEvent.ServerTickEvent.Post event) {
        for (ServerPlayer player : event.server().getPlayerList().getPlayers()) {
            tickPillar(player);
            tickPendingStrike(player);
        }
    }

    /**
     * Counts the queued strike down. With the 2 stored by requestAttack, the first tick stores 1
     * and the second removes the entry and strikes. Death or letting go of the staff cancels the
     * strike.
     */
    private static void tickPendingStrike(ServerPlayer player) {
        Integer ticks = PENDING_STRIKES.get(player.getUUID());
        if (ticks == null) {
            return;
        }
        if (!player.isAlive() || !player.getMainHandItem().is(DayunItems.MONKEY_KING_STAFF.get())) {
            PENDING_STRIKES.remove(player.getUUID());
            return;
        }
        if (ticks > 1) {
            PENDING_STRIKES.put(player.getUUID(), ticks - 1);
            return;
        }

        PENDING_STRIKES.remove(player.getUUID());
        performOneHandedStrike(player);
    }

    private static void tickPillar(ServerPlayer player) {
        PillarState state = PILLAR_STATES.get(player.getUUID());
        if (state == null) {
            return;
        }
        // Switching the main hand away from the staff, or dying, ends the stance silently.
        if (!player.isAlive() || !player.getMainHandItem().is(DayunItems.MONKEY_KING_STAFF.get())) {
            endPillar(player, false);
            return;
        }

        if (state.plunging) {
            player.setNoGravity(false);
            if (player.tickCount % 2 == 0 && player.level() instanceof ServerLevel level) {
                level.sendParticles(GOLD_SPARK,
                        player.getX(), player.getY() + 0.8D, player.getZ(),
                        5, 0.22D, 0.45D, 0.22D, 0.02D);
                level.sendParticles(ParticleTypes.ELECTRIC_SPARK,
                        player.getX(), player.getY() + 0.35D, player.getZ(),
                        3, 0.18D, 0.25D, 0.18D, 0.03D);
            }
            // The slam fires on landing, or once feet are within 0.15 of the saved ground.
            // Example: with groundY 64, any Y at or below 64.15 triggers it.
            if (player.onGround() || player.getY() <= state.groundY + 0.15D) {
                performPlungeSlam(player);
                endPillar(player, false);
            } else if (player.getDeltaMovement().y > -1.35D) {
                player.setDeltaMovement(0.0D, -1.35D, 0.0D);
            }
            return;
        }

        // Hovering: the player is teleported back only after drifting more than 0.002 blocks on
        // some axis, instead of being teleported on every tick.
        double lockedY = state.groundY + PILLAR_HEIGHT;
        if (Math.abs(player.getX() - state.anchorX) > 0.002D
                || Math.abs(player.getY() - lockedY) > 0.002D
                || Math.abs(player.getZ() - state.anchorZ) > 0.002D) {
            player.connection.teleport(state.anchorX, lockedY, state.anchorZ, player.getYRot(), player.getXRot());
        }
        player.setNoGravity(true);
        player.setDeltaMovement(Vec3.ZERO);
        player.fallDistance = 0.0F;
        if (player.tickCount % 4 == 0 && player.level() instanceof ServerLevel level) {
            level.sendParticles(ParticleTypes.END_ROD,
                    state.anchorX, player.getY() - 0.2D, state.anchorZ,
                    5, 0.16D, 0.25D, 0.16D, 0.015D);
        }
    }

    /**
     * Picks the single nearest living, non-allied entity that is in front of the player, measured
     * from the eyes to its bounding-box centre; only that entity is hit.
     */
    private static void performOneHandedStrike(ServerPlayer player) {
        if (!(player.level() instanceof ServerLevel level)) {
            return;
        }

        Vec3 look = player.getLookAngle().normalize();
        LivingEntity bestTarget = null;
        double bestDistance = Double.MAX_VALUE;
        for (LivingEntity target : level.getEntitiesOfClass(
                LivingEntity.class,
                player.getBoundingBox().inflate(5.0D, 2.5D, 5.0D),
                candidate -> candidate != player && candidate.isAlive() && !player.isAlliedTo(candidate))) {
            Vec3 toward = target.getBoundingBox().getCenter().subtract(player.getEyePosition());
            double distance = toward.lengthSqr();
            // Distances are squared, so 25 is 5 blocks. A centre closer than 0.1 blocks is skipped
            // before the direction is normalized.
            if (distance > 25.0D || distance < 0.01D) {
                continue;
            }
            // A dot product above 0.72 means the target lies within about 44 degrees of the look
            // direction.
            if (toward.normalize().dot(look) <= 0.72D) {
                continue;
            }
            if (distance < bestDistance) {
                bestDistance = distance;
                bestTarget = target;
            }
        }

        if (bestTarget != null) {
            bestTarget.hurt(player.damageSources().playerAttack(player), inheritedStrikeDamage(player, STAFF_BASE_DAMAGE));
            // Knockback is horizontal, pointing away from the player. When the target is almost on
            // top of the player, the look vector is used instead.
            Vec3 push = bestTarget.position().subtract(player.position()).multiply(1.0D, 0.0D, 1.0D);
            push = push.lengthSqr() < 0.01D ? look : push.normalize();
            bestTarget.push(push.x * 0.82D, 0.18D, push.z * 0.82D);
            // Marks the target's velocity as changed so the push reaches clients.
            bestTarget.hurtMarked = true;
            spawnDirectHitEffects(level, player, bestTarget);
        } else {
            level.playSound(null, player.blockPosition(), SoundEvents.PLAYER_ATTACK_STRONG, SoundSource.PLAYERS, 0.72F, 0.78F);
        }
    }

    /**
     * Draws nine sparks along the horizontal attacker-to-target line at 55% of the target's
     * height, spaced 0.17 apart to cover about 0.68 blocks each side. Points on the attacker's
     * side (i<0) use the pale colour. A flash, a burst and two sounds follow.
     */
    private static void spawnDirectHitEffects(ServerLevel level, LivingEntity attacker, LivingEntity target) {
        double impactY = target.getY() + target.getBbHeight() * 0.55D;
        Vec3 direction = target.position().subtract(attacker.position()).multiply(1.0D, 0.0D, 1.0D);
        direction = direction.lengthSqr() < 0.01D ? attacker.getLookAngle() : direction.normalize();
        for (int i = -4; i <= 4; i++) {
            Vec3 point = new Vec3(target.getX(), impactY, target.getZ()).add(direction.scale(i * 0.17D));
            level.sendParticles(i < 0 ? PALE_GOLD_SPARK : GOLD_SPARK,
                    point.x, point.y, point.z,
                    1, 0.025D, 0.07D, 0.025D, 0.008D);
        }
        level.sendParticles(GOLD_FLASH, target.getX(), impactY, target.getZ(), 1, 0.0D, 0.0D, 0.0D, 0.0D);
        level.sendParticles(GOLD_SPARK, target.getX(), impactY, target.getZ(), 9, 0.18D, 0.16D, 0.18D, 0.045D);
        level.sendParticles(ParticleTypes.CRIT, target.getX(), impactY, target.getZ(), 5, 0.15D, 0.14D, 0.15D, 0.07D);
        level.playSound(null, target.blockPosition(), SoundEvents.MACE_SMASH_GROUND, SoundSource.PLAYERS, 0.82F, 0.92F);
        level.playSound(null, target.blockPosition(), SoundEvents.WOOD_HIT, SoundSource.PLAYERS, 0.72F, 0.68F);
    }

    /**
     * Unlike the one-handed strike, this hits every living, non-allied entity in a box widened 6
     * blocks horizontally and 2.5 vertically. There is no cone or distance check, so the box
     * corners also count. Base damage is 16 plus the inherited bonus, with a stronger, upward
     * knockback.
     */
    private static void performPlungeSlam(ServerPlayer player) {
        if (!(player.level() instanceof ServerLevel level)) {
            return;
        }
        player.swing(InteractionHand.MAIN_HAND, true);
        for (LivingEntity target : level.getEntitiesOfClass(
                LivingEntity.class,
                player.getBoundingBox().inflate(6.0D, 2.5D, 6.0D),
                candidate -> candidate != player && candidate.isAlive() && !player.isAlliedTo(candidate))) {
            Vec3 away = target.position().subtract(player.position()).multiply(1.0D, 0.0D, 1.0D);
            target.hurt(player.damageSources().playerAttack(player), inheritedStrikeDamage(player, 16.0F));
            Vec3 push = away.lengthSqr() < 0.01D ? player.getLookAngle() : away.normalize();
            target.push(push.x * 1.35D, 0.72D, push.z * 1.35D);
            spawnDirectHitEffects(level, player, target);
        }
        spawnGroundImpactRing(level, player.getX(), player.getY() + 0.08D, player.getZ());
        level.playSound(null, player.blockPosition(), SoundEvents.GENERIC_EXPLODE.value(), SoundSource.PLAYERS, 1.6F, 0.65F);
    }

    /**
     * Twelve rays 30 degrees apart. The radius runs 0.45, 0.83, and so on up to 4.63, because the
     * next step of 5.01 exceeds 5. That gives 12 sparks per ray and 144 in all, plus a flash and a
     * dust puff.
     */
    private static void spawnGroundImpactRing(ServerLevel level, double x, double y, double z) {
        for (int ray = 0; ray < 12; ray++) {
            double angle = Math.PI * 2.0D * ray / 12.0D;
            for (double radius = 0.45D; radius <= 5.0D; radius += 0.38D) {
                level.sendParticles(GOLD_SPARK,
                        x + Math.cos(angle) * radius,
                        y + 0.025D,
                        z + Math.sin(angle) * radius,
                        1, 0.025D, 0.035D, 0.025D, 0.008D);
            }
        }
        level.sendParticles(GOLD_FLASH, x, y + 0.12D, z, 1, 0.0D, 0.0D, 0.0D, 0.0D);
        level.sendParticles(ParticleTypes.POOF, x, y + 0.08D, z, 18, 1.25D, 0.08D, 1.25D, 0.045D);
    }

    /**
     * Only attack damage above STAFF_BASE_DAMAGE is added. Example: an attribute of 15 turns the
     * slam's 16 into 16 + 3 = 19, while an attribute of 12 or less adds nothing.
     */
    private static float inheritedStrikeDamage(ServerPlayer player, float staffDamage) {
        float currentAttack = (float) player.getAttributeValue(Attributes.ATTACK_DAMAGE);
        float inheritedBonus = Math.max(0.0F, currentAttack - STAFF_BASE_DAMAGE);
        return staffDamage + inheritedBonus;
    }

    /**
     * Evaluates to true only for a player on the pillar who is hit by a non-projectile living
     * attacker within 6 blocks whose top sits more than 0.8 below the player's feet.
     */
    private static boolean shouldCancelLivingAttack(LivingAttackEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player) || !PILLAR_STATES.containsKey(player.getUUID())) {
            return false;
        }
        Entity direct = event.getSource().getDirectEntity();
        Entity attacker = event.getSource().getEntity();
        if (direct instanceof Projectile || event.getSource().is(DamageTypeTags.IS_PROJECTILE)) {
            return false;
        }
        // 36 is 6 blocks squared. A null attacker skips this check but then fails the LivingEntity
        // test below.
        if (attacker != null && attacker.distanceToSqr(player) > 36.0D) {
            return false;
        }
        // Example: a 1.8-tall attacker at y=64 under a player at y=68 gives 65.8 < 67.2, so the
        // result is true.
        return attacker instanceof LivingEntity && attacker.getY() + attacker.getBbHeight() < player.getY() - 0.8D;
    }

    /**
     * Removes every staff among a dying player's drops and keeps a count-1 copy of the first one.
     * The copy's model is restored before it is stored, and the stance is ended.
     */
    private static void onLivingDrops(LivingDropsEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }
        ItemStack saved = ItemStack.EMPTY;
        Iterator<ItemEntity> iterator = event.getDrops().iterator();
        while (iterator.hasNext()) {
            ItemEntity drop = iterator.next();
            if (drop.getItem().is(DayunItems.MONKEY_KING_STAFF.get())) {
                if (saved.isEmpty()) {
                    saved = drop.getItem().copyWithCount(1);
                }
                iterator.remove();
                // Besides leaving the drop list, the item entity itself is discarded.
                drop.discard();
            }
        }
        if (!saved.isEmpty()) {
            setStaffModelHidden(saved, false);
            DEATH_RETURNS.put(player.getUUID(), saved);
        }
        endPillar(player, false);
    }

    /**
     * The saved copy is removed from the map in every case. If the player already owns a staff,
     * the copy is lost rather than kept for later.
     */
    private static void onPlayerRespawn(PlayerEvent.PlayerRespawnEvent event) {
        Player player = event.getEntity();
        ItemStack saved = DEATH_RETURNS.remove(player.getUUID());
        if (saved == null || player.getInventory().contains(stack -> stack.is(DayunItems.MONKEY_KING_STAFF.get()))) {
            return;
        }
        player.getInventory().placeItemBackInInventory(saved);
        player.sendSystemMessage(Component.translatable("message.dayun.monkey_king_staff_returned")
                .withStyle(ChatFormatting.LIGHT_PURPLE));
    }

    /**
     * Checks at most 16 blocks downward and stops at the world's minimum Y. It returns the top of
     * the first block with a non-empty collision shape. Example: a player at block Y 65 standing
     * on block 64 gets 65 back. If nothing is found, it returns the start Y.
     */
    private static double findGroundY(ServerLevel level, BlockPos start) {
        BlockPos.MutableBlockPos cursor = start.mutable();
        for (int i = 0; i < 16 && cursor.getY() > level.getMinY(); i++) {
            cursor.move(0, -1, 0);
            if (!level.getBlockState(cursor).getCollisionShape(level, cursor).isEmpty()) {
                return cursor.getY() + 1.0D;
            }
        }
        return start.getY();
    }

    /**
     * Spawns one tagged item display at half the pillar height above the ground. The display shows
     * a fresh staff stack, scaled 1.1 horizontally and to PILLAR_HEIGHT vertically. The display is
     * returned in a one-element list.
     */
    private static List<Display.ItemDisplay> createPillarDisplays(ServerLevel level, double x, double groundY, double z) {
        List<Display.ItemDisplay> displays = new ArrayList<>(1);
        Display.ItemDisplay display = new Display.ItemDisplay(EntityTypes.ITEM_DISPLAY, level);
        display.setPos(x, groundY + PILLAR_HEIGHT / 2.0D, z);
        display.setYRot(0.0F);
        display.addTag("dayun_monkey_king_pillar");
        display.getSlot(0).set(new ItemStack(DayunItems.MONKEY_KING_STAFF.get()));
        ((ItemDisplayAccessorMixin) display).dayun$setItemTransform(ItemDisplayContext.FIXED);
        ((DisplayAccessorMixin) display).dayun$setTransformation(new Transformation(
                new Vector3f(0.0F, 0.0F, 0.0F),
                new Quaternionf(),
                new Vector3f(1.1F, (float) PILLAR_HEIGHT, 1.1F),
                new Quaternionf()));
        level.addFreshEntity(display);
        displays.add(display);
        return displays;
    }

    /**
     * Does nothing when the player is not on the pillar. showMessage also adds a downward push.
     */
    private static void endPillar(Player player, boolean showMessage) {
        PillarState state = PILLAR_STATES.remove(player.getUUID());
        if (state == null) {
            return;
        }
        // The model must be restored, because staffStack is the live held stack. A staff moved to
        // another slot or onto the cursor is a copy that kept the hidden model, so those are
        // restored too.
        setStaffModelHidden(state.staffStack, false);
        // Every inventory slot is checked, not only the main hand.
        for (int slot = 0; slot < player.getInventory().getContainerSize(); slot++) {
            setStaffModelHidden(player.getInventory().getItem(slot), false);
        }
        setStaffModelHidden(player.containerMenu.getCarried(), false);
        discardDisplays(state.displays);
        player.setNoGravity(false);
        player.fallDistance = 0.0F;
        if (showMessage) {
            player.setDeltaMovement(0.0D, -0.85D, 0.0D);
            player.sendSystemMessage(Component.translatable("message.dayun.monkey_king_staff_pillar_off")
                    .withStyle(ChatFormatting.YELLOW));
        }
    }

    /**
     * Skips displays already removed. The plunge discards the column and endPillar later discards
     * the same list again, and this check lets both happen.
     */
    private static void discardDisplays(List<Display.ItemDisplay> displays) {
        for (Display.ItemDisplay display : displays) {
            if (!display.isRemoved()) {
                display.discard();
            }
        }
    }

    /**
     * Empty and non-staff stacks are ignored, so the method can be applied to every slot and to
     * the cursor.
     */
    private static void setStaffModelHidden(ItemStack stack, boolean hidden) {
        if (stack.isEmpty() || !stack.is(DayunItems.MONKEY_KING_STAFF.get())) {
            return;
        }
        // Only the item model changes; the stack keeps all of its other data.
        stack.set(DataComponents.ITEM_MODEL, Dayun.id(hidden ? "monkey_king_staff_hidden" : "monkey_king_staff"));
    }

    /**
     * The anchor and ground values are fixed when the stance starts. plunging is the only mutable
     * field, and it changes once, from false to true, in requestAttack.
     */
    private static final class PillarState {
        private final double anchorX;
        private final double anchorZ;
        private final double groundY;
        private boolean plunging;
        private final List<Display.ItemDisplay> displays;
        private final ItemStack staffStack;

        private PillarState(double anchorX, double anchorZ, double groundY, boolean plunging, List<Display.ItemDisplay> displays,
                            ItemStack staffStack) {
            this.anchorX = anchorX;
            this.anchorZ = anchorZ;
            this.groundY = groundY;
            this.plunging = plunging;
            this.displays = displays;
            this.staffStack = staffStack;
        }
    }
}
