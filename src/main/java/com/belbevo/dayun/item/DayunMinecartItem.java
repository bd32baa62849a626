/*
 * Places a minecart when the item is used on a block, marks it through DayunMinecartAccess, and
 * carries the held stack's Sharpness and Knockback levels over through
 * DayunEnchantments.copyFromItem. The cart is built and checked on the server only, and the client
 * just reports success. Three checks can abort with FAIL before the stack shrinks: the result is
 * not a Minecart, the spot collides, or the spawn fails. The tooltip lists three translated hint
 * lines.
 */
package com.belbevo.dayun.item;

import com.belbevo.dayun.access.DayunMinecartAccess;
import com.belbevo.dayun.logic.DayunEnchantments;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.vehicle.minecart.AbstractMinecart;
import net.minecraft.world.entity.vehicle.minecart.Minecart;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.gameevent.GameEvent;

public final class DayunMinecartItem extends Item {
    public DayunMinecartItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        // The cart goes into the block next to the clicked face; clicking the top of (3,64,5)
        // gives (3,65,5), centred to x 3.5, y 65.0625, z 5.5.
        BlockPos placementPos = context.getClickedPos().relative(context.getClickedFace());
        double x = placementPos.getX() + 0.5;
        double y = placementPos.getY() + 0.0625;
        double z = placementPos.getZ() + 0.5;
        // The client creates nothing and reports SUCCESS, so all spawning and stack changes happen
        // in the server branch below.
        if (!(context.getLevel() instanceof ServerLevel serverLevel)) {
            return InteractionResult.SUCCESS;
        }

        AbstractMinecart minecart = AbstractMinecart.createMinecart(
                serverLevel,
                x,
                y,
                z,
                EntityTypes.MINECART,
                EntitySpawnReason.SPAWN_ITEM_USE,
                context.getItemInHand(),
                context.getPlayer()
        );

        // createMinecart is asked for EntityTypes.MINECART, so this guard fails only on a null or
        // other subclass; the access cast below needs a Minecart.
        if (!(minecart instanceof Minecart dayunMinecart)) {
            return InteractionResult.FAIL;
        }

        dayunMinecart.setYRot(context.getRotation());
        DayunMinecartAccess access = (DayunMinecartAccess) dayunMinecart;
        // Flagging the cart and copying enchantments come before the collision check and spawn, so
        // the entity is fully set up when it enters the world.
        access.dayun$setDayun(true);
        DayunEnchantments.copyFromItem(serverLevel, context.getItemInHand(), access);
        // If the cart's box collides at the spot, it is dropped and the stack is left untouched.
        if (!serverLevel.noCollision(dayunMinecart)) {
            return InteractionResult.FAIL;
        }
        if (!serverLevel.addFreshEntity(dayunMinecart)) {
            return InteractionResult.FAIL;
        }

        serverLevel.gameEvent(GameEvent.ENTITY_PLACE, placementPos, GameEvent.Context.of(context.getPlayer(), serverLevel.getBlockState(placementPos.below())));
        Player player = context.getPlayer();
        // Only players with infinite materials keep the item; survival players consume one, and a
        // missing player also counts as consuming.
        if (player == null || !player.hasInfiniteMaterials()) {
            context.getItemInHand().shrink(1);
        }
        return InteractionResult.SUCCESS_SERVER;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display, Consumer<Component> tooltip, TooltipFlag flag) {
        tooltip.accept(Component.translatable("tooltip.dayun.minecart.place").withStyle(ChatFormatting.AQUA));
        tooltip.accept(Component.translatable("tooltip.dayun.minecart.drive").withStyle(ChatFormatting.GRAY));
        tooltip.accept(Component.translatable("tooltip.dayun.minecart.ram").withStyle(ChatFormatting.GOLD));
    }
}
