// Stand-in for Minecraft 26.1's humanoid model (head, body, arms, legs with arm poses), for running the dayun mod without the game.
package net.minecraft.client.model;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraftforge.client.IArmPoseTransformer;

public class HumanoidModel<S extends HumanoidRenderState> extends EntityModel<S> {
    public final ModelPart head;
    public final ModelPart body;
    public final ModelPart rightArm;
    public final ModelPart leftArm;
    public final ModelPart rightLeg;
    public final ModelPart leftLeg;

    public HumanoidModel(String name) {
        super(name, createRoot());
        this.head = root.getChild("head");
        this.body = root.getChild("body");
        this.rightArm = root.getChild("right_arm");
        this.leftArm = root.getChild("left_arm");
        this.rightLeg = root.getChild("right_leg");
        this.leftLeg = root.getChild("left_leg");
    }

    private static ModelPart createRoot() {
        Map<String, ModelPart> parts = new LinkedHashMap<>();
        parts.put("head", ModelPart.leaf(0.0F, 0.0F, 0.0F));
        parts.put("body", ModelPart.leaf(0.0F, 0.0F, 0.0F));
        parts.put("right_arm", ModelPart.leaf(-5.0F, 2.0F, 0.0F));
        parts.put("left_arm", ModelPart.leaf(5.0F, 2.0F, 0.0F));
        parts.put("right_leg", ModelPart.leaf(-1.9F, 12.0F, 0.0F));
        parts.put("left_leg", ModelPart.leaf(1.9F, 12.0F, 0.0F));
        return new ModelPart(parts);
    }

    @Override
    public void setupAnim(S state) {
        super.setupAnim(state);
        head.yRot = (float) Math.toRadians(state.yRot);
        head.xRot = (float) Math.toRadians(state.xRot);
        // A simplified walk swing, whereas Minecraft's model also changes the pose for crouching,
        // riding, swimming and more, none of which this stub applies.
        float walk = (float) Math.cos(state.walkAnimationPos * 0.66F) * state.walkAnimationSpeed;
        rightLeg.xRot = walk * 1.4F;
        leftLeg.xRot = -walk * 1.4F;
        rightArm.xRot = -walk;
        leftArm.xRot = walk;
        poseArm(state, HumanoidArm.RIGHT, state.rightArmPose);
        poseArm(state, HumanoidArm.LEFT, state.leftArmPose);
        if (state.attackTime > 0.0F) {
            float wave = (float) Math.sin(state.attackTime * Math.PI);
            body.yRot = 0.2F * wave;
            rightArm.xRot -= wave * 1.2F;
            rightArm.zRot += 0.4F * wave;
        }
    }

    private void poseArm(S state, HumanoidArm arm, ArmPose pose) {
        ModelPart part = arm == HumanoidArm.LEFT ? leftArm : rightArm;
        if (pose.transformer != null) {
            pose.transformer.applyTransform(this, state, arm);
        } else if (pose == ArmPose.ITEM) {
            part.xRot = part.xRot * 0.5F - 0.31F;
        }
    }

    public record ArmPose(String name, IArmPoseTransformer transformer) {
        public static final ArmPose EMPTY = new ArmPose("EMPTY", null);
        public static final ArmPose ITEM = new ArmPose("ITEM", null);

        /**
         * twoHanded and affectsOffhandPose are ignored here, whereas Forge's created arm pose
         * keeps them.
         */
        public static ArmPose create(String name, boolean twoHanded, boolean affectsOffhandPose,
                IArmPoseTransformer transformer) {
            return new ArmPose(name, transformer);
        }
    }
}
