/*
 * Detects a sideways mouse sweep made while left Alt is held, and sends its strength and direction
 * to the server as a slap. tick must run once per client tick. It measures the yaw change per
 * tick, adds up sweeps that keep the same direction, and ends a gesture on release, idle,
 * reversal, an early threshold, or length. finishGesture sends only when cooldown is zero and the
 * sweep is wide and fast enough. It then clears the gesture, and resetAll also clears the cooldown
 * and yaw baseline.
 */
package com.belbevo.dayun.client;

import com.belbevo.dayun.network.DayunNetwork;
import com.belbevo.dayun.registry.DayunItems;
import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.Minecraft;
import net.minecraft.util.Mth;

import org.lwjgl.glfw.GLFW;

public final class SlapGestureClient {
    /**
     * A per-tick yaw change below this many degrees counts as idle; the peak must reach twice this
     * (5.0) for a slap to count.
     */
    private static final float MIN_TICK_SWEEP = 2.5F;
    private static final float TRIGGER_ANGLE = 22.0F;
    /**
     * A sweep reaching this total fires at once without waiting for the gesture to end; wearing
     * the glove lowers the angle.
     */
    private static final float BARE_MAX_FORCE_ANGLE = 92.0F;
    private static final float GLOVE_MAX_FORCE_ANGLE = 68.0F;
    /**
     * Ticks before another slap can be sent; it also caps a gesture's length.
     */
    private static final int COOLDOWN_TICKS = 10;

    private static float previousYaw;
    private static float accumulatedYaw;
    private static float peakYawPerTick;
    private static int activeTicks;
    private static int idleTicks;
    private static int cooldown;
    private static boolean initialized;

    private SlapGestureClient() {}

    public static void tick(Minecraft minecraft) {
        // The cooldown counts down even while there is no player.
        if (cooldown > 0) cooldown--;
        if (minecraft.player == null || minecraft.level == null) {
            resetAll();
            return;
        }

        float currentYaw = minecraft.player.getYRot();
        // The first tick only records the baseline, so no false jump in yaw is seen.
        if (!initialized) {
            previousYaw = currentYaw;
            initialized = true;
            return;
        }
        // wrapDegrees gives the shortest turn. Going from 170 to -170 yields 20, not -340.
        float deltaYaw = Mth.wrapDegrees(currentYaw - previousYaw);
        previousYaw = currentYaw;

        boolean leftAltDown = InputConstants.isKeyDown(minecraft.getWindow(), GLFW.GLFW_KEY_LEFT_ALT);
        // An open screen throws the gesture away without sending.
        if (minecraft.gui.screen() != null) {
            resetGesture();
            return;
        }
        if (!leftAltDown) {
            finishGesture();
            return;
        }

        float magnitude = Math.abs(deltaYaw);
        if (magnitude < MIN_TICK_SWEEP) {
            // One idle tick inside a sweep is tolerated; the second ends it.
            if (activeTicks > 0 && ++idleTicks > 1) finishGesture();
            return;
        }

        idleTicks = 0;
        float oldSign = Math.signum(accumulatedYaw);
        float newSign = Math.signum(deltaYaw);
        // On a reversal, the earlier sweep is finished first, then a new one starts from this
        // tick's change alone.
        if (oldSign != 0 && oldSign != newSign) {
            finishGesture();
            accumulatedYaw = deltaYaw;
            peakYawPerTick = magnitude;
            activeTicks = 1;
        } else {
            accumulatedYaw += deltaYaw;
            peakYawPerTick = Math.max(peakYawPerTick, magnitude);
            activeTicks++;
        }

        boolean wearingGlove = minecraft.player.getOffhandItem().is(DayunItems.SLAP_GLOVE.get());
        float immediateAngle = wearingGlove ? GLOVE_MAX_FORCE_ANGLE : BARE_MAX_FORCE_ANGLE;
        if (cooldown == 0 && Math.abs(accumulatedYaw) >= immediateAngle && peakYawPerTick >= MIN_TICK_SWEEP * 2.0F) {
            finishGesture();
            return;
        }
        // A sweep longer than 10 active ticks is finished by force.
        if (activeTicks > COOLDOWN_TICKS) finishGesture();
    }

    private static void finishGesture() {
        float sweepDegrees = Math.abs(accumulatedYaw);
        if (cooldown == 0 && sweepDegrees >= TRIGGER_ANGLE && peakYawPerTick >= MIN_TICK_SWEEP * 2.0F) {
            // Example: a sweep of 60 degrees with a peak of 20 per tick gives an amplitude of 38 /
            // 78 ≈ 0.487 and a speed of 15 / 35 ≈ 0.429. The strength is 0.12 + 0.283 + 0.163 ≈
            // 0.566. Both at their maximum would give 1.08, clamped to 1.0.
            float amplitudePower = Mth.clamp((sweepDegrees - TRIGGER_ANGLE) / 78.0F, 0.0F, 1.0F);
            float speedPower = Mth.clamp((peakYawPerTick - MIN_TICK_SWEEP * 2.0F) / 35.0F, 0.0F, 1.0F);
            float strength = Mth.clamp(0.12F + amplitudePower * 0.58F + speedPower * 0.38F, 0.12F, 1.0F);
            // A positive accumulated yaw is sent as the true direction flag.
            DayunNetwork.sendSlap(strength, sweepDegrees, accumulatedYaw > 0.0F);
            cooldown = COOLDOWN_TICKS;
        }
        resetGesture();
    }

    private static void resetGesture() {
        accumulatedYaw = 0.0F;
        peakYawPerTick = 0.0F;
        activeTicks = 0;
        idleTicks = 0;
    }

    private static void resetAll() {
        resetGesture();
        initialized = false;
        cooldown = 0;
    }
}
