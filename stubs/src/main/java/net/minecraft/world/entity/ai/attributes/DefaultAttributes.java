// Stand-in for Minecraft's DefaultAttributes (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import org.jspecify.annotations.Nullable;

public final class DefaultAttributes {
    private static final Map<EntityType<?>, AttributeSupplier> SUPPLIERS = new LinkedHashMap<>();
    private static @Nullable Map<EntityType<?>, AttributeSupplier> vanilla;

    private DefaultAttributes() {
    }

    public static synchronized void put(EntityType<?> type, AttributeSupplier supplier) {
        SUPPLIERS.put(type, supplier);
    }

    public static synchronized AttributeSupplier getSupplier(EntityType<?> type) {
        AttributeSupplier supplier = find(type);
        return supplier != null ? supplier : LivingEntity.createLivingAttributes().build();
    }

    private static @Nullable AttributeSupplier find(EntityType<?> type) {
        AttributeSupplier supplier = SUPPLIERS.get(type);
        if (supplier != null) {
            return supplier;
        }
        if (type == EntityTypes.PLAYER) {
            supplier = Player.createAttributes().build();
            SUPPLIERS.put(type, supplier);
            return supplier;
        }
        if (vanilla == null) {
            vanilla = new LinkedHashMap<>(EntityTypes.vanillaAttributes());
        }
        return vanilla.get(type);
    }
}
