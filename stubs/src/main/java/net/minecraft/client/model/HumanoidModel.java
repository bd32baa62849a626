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
    public final ModelPart hat;
    public final ModelPart body;
    public final ModelPart rightArm;
    public final ModelPart leftArm;
    public final ModelPart rightLeg;
    public final ModelPart leftLeg;

    public HumanoidModel(ModelPart root) {
        this("humanoid", root);
    }

    public HumanoidModel(String name, ModelPart root) {
        super(name, root);
        this.head = root.getChild("head");
        this.hat = head.getChild("hat");
        this.body = root.getChild("body");
        this.rightArm = root.getChild("right_arm");
        this.leftArm = root.getChild("left_arm");
        this.rightLeg = root.getChild("right_leg");
        this.leftLeg = root.getChild("left_leg");
    }

    public static ModelPart createRoot() {
        Map<String, ModelPart> headChildren = new LinkedHashMap<>();
        headChildren.put("hat", ModelPart.leaf(0.0F, 0.0F, 0.0F));
        ModelPart head = new ModelPart(headChildren);
        Map<String, ModelPart> parts = new LinkedHashMap<>();
        parts.put("head", head);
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
        float walk = (float) Math.cos(state.walkAnimationPos * 0.66F) * state.walkAnimationSpeed;
        rightLeg.xRot = walk * 1.4F;
        leftLeg.xRot = -walk * 1.4F;
        rightArm.xRot = -walk;
        leftArm.xRot = walk;
        poseArm(state, HumanoidArm.RIGHT, state.rightArmPose);
        poseArm(state, HumanoidArm.LEFT, state.leftArmPose);
        setupAttackAnimation(state);
    }

    protected void poseArm(S state, HumanoidArm arm, ArmPose pose) {
        ModelPart part = getArm(arm);
        if (pose.transformer != null) {
            pose.applyTransform(this, state, arm);
        } else if (pose == ArmPose.ITEM || pose == ArmPose.BLOCK) {
            part.xRot = part.xRot * 0.5F - 0.31F;
        } else if (pose == ArmPose.BOW_AND_ARROW) {
            part.xRot = -1.57F + head.xRot;
            part.yRot = (arm == HumanoidArm.RIGHT ? -0.1F : 0.1F) + head.yRot;
        }
    }

    protected void setupAttackAnimation(S state) {
        if (state.attackTime <= 0.0F) {
            return;
        }
        float wave = (float) Math.sin(state.attackTime * Math.PI);
        ModelPart part = getArm(state.attackArm);
        body.yRot = (state.attackArm == HumanoidArm.RIGHT ? 0.2F : -0.2F) * wave;
        part.xRot -= wave * 1.2F;
        part.zRot += (state.attackArm == HumanoidArm.RIGHT ? 0.4F : -0.4F) * wave;
    }

    public ModelPart getArm(HumanoidArm arm) {
        return arm == HumanoidArm.LEFT ? leftArm : rightArm;
    }

    public static final class ArmPose {
        public static final ArmPose EMPTY = new ArmPose("EMPTY", false, false, null);
        public static final ArmPose ITEM = new ArmPose("ITEM", false, false, null);
        public static final ArmPose BLOCK = new ArmPose("BLOCK", false, false, null);
        public static final ArmPose BOW_AND_ARROW = new ArmPose("BOW_AND_ARROW", true, false, null);

        private final String name;
        private final boolean twoHanded;
        private final boolean affectsOffhandPose;
        private final IArmPoseTransformer transformer;

        private ArmPose(String name, boolean twoHanded, boolean affectsOffhandPose, IArmPoseTransformer transformer) {
            this.name = name;
            this.twoHanded = twoHanded;
            this.affectsOffhandPose = affectsOffhandPose;
            this.transformer = transformer;
        }

        public static ArmPose create(String name, boolean twoHanded, boolean affectsOffhandPose,
                IArmPoseTransformer transformer) {
            return new ArmPose(name, twoHanded, affectsOffhandPose, transformer);
        }

        public String name() {
            return name;
        }

        public void applyTransform(HumanoidModel<?> model, HumanoidRenderState state, HumanoidArm arm) {
            if (transformer != null) {
                transformer.applyTransform(model, state, arm);
            }
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
