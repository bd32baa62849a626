/*
 * Client item extension for the staff. While the holder's attack animation is still playing, the
 * main-hand arm pose becomes a custom one-handed slam that brings the striking arm down and back
 * up.
 */
package com.belbevo.dayun.client;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

public final class MonkeyKingStaffClientExtensions implements IClientItemExtensions {
    public static final MonkeyKingStaffClientExtensions INSTANCE = new MonkeyKingStaffClientExtensions();

    private static final HumanoidModel.ArmPose STRAIGHT_ONE_HAND_SLAM = HumanoidModel.ArmPose.create(
            "DAYUN_STRAIGHT_ONE_HAND_STAFF_SLAM",
            false,
            false,
            (model, state, arm) -> {
                // Worked example: at attackTime 0.21, downward = smoothStep(0.5) = 0.5, so armX is
                // -0.13. Recover stays 0 until attackTime passes 0.58 and reaches 1 at 1.0, which
                // returns the arm to -0.48.
                float progress = state.attackTime;
                float downward = smoothStep(Mth.clamp(progress / 0.42F, 0.0F, 1.0F));
                float recover = smoothStep(Mth.clamp((progress - 0.58F) / 0.42F, 0.0F, 1.0F));
                ModelPart strikingArm = arm == HumanoidArm.RIGHT ? model.rightArm : model.leftArm;
                float armX = Mth.lerp(downward, -0.48F, 0.22F);
                armX = Mth.lerp(recover, armX, -0.48F);
                strikingArm.xRot = armX;
                strikingArm.yRot = 0.0F;
                strikingArm.zRot = 0.0F;
                model.body.yRot = 0.0F;
                // attackTime is zeroed after it is read, so any later code that reads it in this
                // pass sees no swing.
                state.attackTime = 0.0F;
            });

    private MonkeyKingStaffClientExtensions() {
    }

    /**
     * Cubic ease 3v² − 2v³, mapping 0 to 0, 0.5 to 0.5 and 1 to 1, with zero slope at both ends.
     */
    private static float smoothStep(float value) {
        return value * value * (3.0F - 2.0F * value);
    }

    @Override
    public HumanoidModel.ArmPose getArmPose(LivingEntity entity, InteractionHand hand, ItemStack stack) {
        // Both the current and previous animation values are checked, so the pose holds until the
        // interpolated swing has fully settled. Returning null for the off hand or when idle keeps
        // the default pose.
        boolean attackStillRendering = entity.swinging
                || entity.attackAnim > 0.0F
                || entity.oAttackAnim > 0.0F;
        return hand == InteractionHand.MAIN_HAND && attackStillRendering ? STRAIGHT_ONE_HAND_SLAM : null;
    }
}
