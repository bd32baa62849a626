/*
 * Drives a minecart from its server player rider's movement keys instead of rails, and lets it ram
 * blocks and living entities ahead of it. tick reads the rider's last client input, turns yaw and
 * keys into a horizontal direction, and sets the cart's velocity and yaw. At normal or sprint
 * speed it then calls ramBlocks and ramEntities. Without a player rider or key input, the
 * horizontal speed decays by 18% each tick. Broken blocks are reported to VillagePenaltySystem,
 * and entity damage scales with the Sharpness and Knockback levels stored on the cart.
 */
package com.belbevo.dayun.logic;

import com.belbevo.dayun.access.DayunMinecartAccess;

import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Input;
import net.minecraft.world.entity.vehicle.minecart.AbstractMinecart;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public final class DayunMinecartLogic {
    /**
     * Horizontal speeds are in blocks per tick. Normal and sprint speed trigger ramming, but
     * reverse stays below NORMAL_SPEED, so backing up never rams.
     */
    private static final double NORMAL_SPEED = 0.58;
    private static final double SPRINT_SPEED = 0.78;
    private static final double REVERSE_SPEED = 0.42;
    /**
     * Upper bound on the blocks ramBlocks destroys in a single tick.
     */
    private static final int MAX_BLOCKS_PER_TICK = 8;
    /**
     * Remembers which rider last saw the ride hint for each cart; weak keys let an entry go once
     * the cart object is no longer referenced elsewhere.
     */
    private static final Map<AbstractMinecart, UUID> HINTED_RIDERS = new WeakHashMap<>();

    private DayunMinecartLogic() {
    }

    public static void tick(AbstractMinecart minecart) {
        if (!(minecart.level() instanceof ServerLevel level)) {
            return;
        }

        Entity passenger = minecart.getFirstPassenger();
        if (!(passenger instanceof ServerPlayer player)) {
            // Forgetting the rider here means the same player sees the hint again after
            // dismounting and remounting.
            HINTED_RIDERS.remove(minecart);
            Vec3 movement = minecart.getDeltaMovement();
            // Friction of 0.82 per tick: a cart at 0.58 drops to about 0.48, then 0.39, while
            // vertical motion is left to normal physics.
            minecart.setDeltaMovement(movement.x * 0.82, movement.y, movement.z * 0.82);
            return;
        }

        // Show the ride hint once per rider of this cart
        if (!player.getUUID().equals(HINTED_RIDERS.put(minecart, player.getUUID()))) {
            // Reached when put returned null or another player's UUID; the map now holds this
            // rider, so later ticks skip the message.
            player.sendOverlayMessage(Component.translatable("message.dayun.ride_hint"));
        }

        Input input = player.getLastClientInput();
        // The direction comes from the player's view yaw, not the cart's, so the cart turns to
        // follow where the rider looks.
        Vec3 desiredDirection = desiredDirection(player.getYRot(), input);
        Vec3 current = minecart.getDeltaMovement();

        // Opposite keys cancel; forward plus backward gives a zero vector, which is treated like
        // no input and coasts with friction.
        if (desiredDirection.lengthSqr() < 0.001) {
            minecart.setDeltaMovement(current.x * 0.82, current.y, current.z * 0.82);
            return;
        }

        double speed = input.sprint() ? SPRINT_SPEED : NORMAL_SPEED;
        // Reverse speed applies only to pure backward input; backward plus a strafe key keeps
        // normal or sprint speed and still rams.
        if (input.backward() && !input.forward() && !input.left() && !input.right()) {
            speed = REVERSE_SPEED;
        }

        // Normalizing first makes diagonals as fast as straight moves: forward plus right has
        // length √2 and is rescaled to exactly speed.
        Vec3 horizontal = desiredDirection.normalize().scale(speed);
        // atan2(-x, z) inverts the forward formula in desiredDirection, so a velocity of
        // (0,0,0.58) gives yaw 0.
        minecart.setYRot((float) Math.toDegrees(Math.atan2(-horizontal.x, horizontal.z)));
        minecart.setDeltaMovement(horizontal.x, current.y, horizontal.z);
        // The cart leaves rail movement, and hurtMarked flags the entity so its new velocity is
        // sent to clients.
        minecart.setOnRails(false);
        minecart.hurtMarked = true;

        if (speed >= NORMAL_SPEED) {
            ramBlocks(level, minecart, player, horizontal, speed);
            ramEntities(level, minecart, player, horizontal, speed);
        }
    }

    private static Vec3 desiredDirection(float yawDegrees, Input input) {
        double yaw = Math.toRadians(yawDegrees);
        Vec3 forward = new Vec3(-Math.sin(yaw), 0.0, Math.cos(yaw));
        // Right is forward turned a quarter turn clockwise; yaw 0 gives forward (0,0,1) and right (-1,0,0).
        Vec3 right = new Vec3(-forward.z, 0.0, forward.x);
        // Each axis is -1, 0 or 1, so the raw vector can reach length √2 before tick normalizes
        // it.
        double forwardAmount = (input.forward() ? 1.0 : 0.0) - (input.backward() ? 1.0 : 0.0);
        double rightAmount = (input.right() ? 1.0 : 0.0) - (input.left() ? 1.0 : 0.0);
        return forward.scale(forwardAmount).add(right.scale(rightAmount));
    }

    private static void ramBlocks(ServerLevel level, AbstractMinecart minecart, ServerPlayer player, Vec3 horizontal, double speed) {
        Vec3 direction = horizontal.normalize();
        Vec3 cartCenter = minecart.position();
        // The tunnel is the cart box stretched 1.35 blocks forward and widened 0.18 on each
        // horizontal side, spanning from 0.05 to 1.75 above the cart's feet.
        AABB base = minecart.getBoundingBox().expandTowards(direction.scale(1.35));
        AABB tunnel = new AABB(
                base.minX - 0.18,
                minecart.getY() + 0.05,
                base.minZ - 0.18,
                base.maxX + 0.18,
                minecart.getY() + 1.75,
                base.maxZ + 0.18
        );

        // The hardness limit grows with speed: 7 + 0.58·10 = 12.8 at normal and 14.8 at sprint.
        // Harder blocks survive, and so do unbreakable ones with negative hardness.
        float hardnessLimit = (float) (7.0 + speed * 10.0);
        // Layers at or below the block the cart stands on are skipped, so the road beneath is
        // kept; the 0.01 offset puts a cart resting at y 64.0 on layer 63.
        int protectedRoadY = Mth.floor(minecart.getBoundingBox().minY - 0.01);
        int broken = 0;
        for (BlockPos mutablePos : BlockPos.betweenClosed(tunnel)) {
            if (broken >= MAX_BLOCKS_PER_TICK) {
                break;
            }
            // betweenClosed reuses one mutable position, so it is copied before it is passed to
            // world calls.
            BlockPos pos = mutablePos.immutable();
            if (pos.getY() <= protectedRoadY) {
                continue;
            }
            // Only blocks ahead of the cart in its driving direction
            Vec3 toBlock = Vec3.atCenterOf(pos).subtract(cartCenter);
            // This is the block offset's dot product with the heading: blocks beside or behind the
            // cart, or less than 0.15 ahead of its centre, are skipped.
            if (toBlock.x * direction.x + toBlock.z * direction.z <= 0.15) {
                continue;
            }

            BlockState state = level.getBlockState(pos);
            // Air, fluids and blocks with block entities are never broken.
            if (state.isAir() || state.liquid() || state.hasBlockEntity()) {
                continue;
            }
            float hardness = state.getDestroySpeed(level, pos);
            if (hardness < 0.0F || hardness > hardnessLimit) {
                continue;
            }

            // true drops the block's items and the rider is passed as the breaker; only successful
            // breaks count toward the cap and the village penalty.
            if (level.destroyBlock(pos, true, player, 512)) {
                broken++;
                VillagePenaltySystem.onBlockRammed(level, player, pos);
            }
        }
    }

    private static void ramEntities(ServerLevel level, AbstractMinecart minecart, ServerPlayer player, Vec3 horizontal, double speed) {
        // Entity hits happen only on every 8th tick of the cart's life, which limits repeated
        // damage to a target that stays in the box.
        if (minecart.tickCount % 8 != 0) {
            return;
        }
        Vec3 direction = horizontal.normalize();
        AABB hitBox = minecart.getBoundingBox().expandTowards(direction.scale(1.15)).inflate(0.25);
        DamageSource source = minecart.damageSources().playerAttack(player);
        DayunMinecartAccess access = (DayunMinecartAccess) minecart;
        int sharpnessLevel = access.dayun$getSharpnessLevel();
        int knockbackLevel = access.dayun$getKnockbackLevel();
        // With sprint, Sharpness II and Knockback I, damage is 5 + 0.78·7 + 2·4 + 1·4 = 22.46.
        float damage = (float) (5.0 + speed * 7.0 + sharpnessLevel * 4.0 + knockbackLevel * 4.0);
        double horizontalLaunch = 1.35 + knockbackLevel * 1.45;
        double verticalLaunch = 0.32 + knockbackLevel * 0.42;

        // Only living entities are hit, and never the rider, anything riding this cart, or
        // anything sharing a vehicle with it.
        for (Entity entity : level.getEntities(minecart, hitBox, candidate -> candidate instanceof LivingEntity && candidate != player && !minecart.hasPassenger(candidate) && !candidate.isPassengerOfSameVehicle(minecart))) {
            LivingEntity living = (LivingEntity) entity;
            // The source is a player attack by the rider, so the damage is attributed to that
            // player.
            living.hurt(source, damage);
            living.push(direction.x * horizontalLaunch, verticalLaunch, direction.z * horizontalLaunch);
            living.hurtMarked = true;
        }
    }
}
