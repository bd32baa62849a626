// Stand-in for Minecraft 26.1's humanoid mob renderer (arm poses from held items), for running the dayun mod without the game.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

public abstract class HumanoidMobRenderer<T extends Mob, S extends HumanoidRenderState, M extends HumanoidModel<S>>
        extends MobRenderer<T, S, M> {
    public HumanoidMobRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context, model, shadowRadius);
    }

    @Override
    public void extractRenderState(T entity, S state, float partialTick) {
        super.extractRenderState(entity, state, partialTick);
        extractHumanoidRenderState(entity, state, partialTick);
    }

    public static void extractHumanoidRenderState(LivingEntity entity, HumanoidRenderState state, float partialTick) {
        float swing = entity.attackAnim - entity.oAttackAnim;
        state.attackTime = entity.oAttackAnim + (swing < 0.0F ? swing + 1.0F : swing) * partialTick;
        // The main hand always maps to the right arm here; the game swaps the two for an entity
        // whose main arm is its left.
        state.rightArmPose = armPose(entity, InteractionHand.MAIN_HAND);
        state.leftArmPose = armPose(entity, InteractionHand.OFF_HAND);
    }

    private static HumanoidModel.ArmPose armPose(LivingEntity entity, InteractionHand hand) {
        ItemStack stack = entity.getItemInHand(hand);
        if (stack.isEmpty()) {
            return HumanoidModel.ArmPose.EMPTY;
        }
        HumanoidModel.ArmPose custom = IClientItemExtensions.of(stack).getArmPose(entity, hand, stack);
        return custom != null ? custom : HumanoidModel.ArmPose.ITEM;
    }
}
