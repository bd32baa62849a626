// Stand-in for Minecraft's SpawnEggItem (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.world.item;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.context.UseOnContext;

public class SpawnEggItem extends Item {
    public SpawnEggItem(Item.Properties properties) {
        super(properties);
    }

    public EntityType<?> getType(ItemStack stack) {
        return spawnEggType;
    }

    public static Optional<Holder<Item>> byId(EntityType<?> type) {
        return BuiltInRegistries.ITEM.stream()
                .filter(item -> item instanceof SpawnEggItem egg && egg.spawnEggType == type)
                .findFirst()
                .map(item -> (Holder<Item>) BuiltInRegistries.ITEM.wrapAsHolder(item));
    }

    /**
     * Unlike the game, a clicked spawner is not retyped, and the entity always appears on the
     * block beside the clicked face.
     */
    @Override
    public InteractionResult useOn(UseOnContext context) {
        if (!(context.getLevel() instanceof ServerLevel level)) {
            return InteractionResult.SUCCESS;
        }
        ItemStack stack = context.getItemInHand();
        Entity entity = getType(stack).create(level, EntitySpawnReason.SPAWN_ITEM_USE);
        BlockPos pos = context.getClickedPos().relative(context.getClickedFace());
        entity.setPos(pos.getX() + 0.5D, pos.getY(), pos.getZ() + 0.5D);
        entity.setYRot(context.getRotation() + 180.0F);
        Component name = stack.get(DataComponents.CUSTOM_NAME);
        if (name != null) {
            entity.setCustomName(name);
        }
        if (!level.addFreshEntity(entity)) {
            return InteractionResult.FAIL;
        }
        if (!context.getPlayer().hasInfiniteMaterials()) {
            stack.shrink(1);
        }
        return InteractionResult.SUCCESS_SERVER;
    }
}
