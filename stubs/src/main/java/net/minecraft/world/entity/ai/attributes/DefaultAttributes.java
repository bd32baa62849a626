// Stand-in for Minecraft's DefaultAttributes (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public final class DefaultAttributes {
    private static final Map<EntityType<?>, AttributeSupplier> SUPPLIERS = new HashMap<>();
    private static boolean vanillaLoaded;

    public static synchronized void put(EntityType<?> type, AttributeSupplier supplier) {
        SUPPLIERS.put(type, supplier);
    }

    public static synchronized AttributeSupplier getSupplier(EntityType<?> type) {
        if (!vanillaLoaded) {
            vanillaLoaded = true;
            EntityTypes.vanillaAttributes().forEach(SUPPLIERS::putIfAbsent);
            SUPPLIERS.putIfAbsent(EntityTypes.PLAYER, Player.createAttributes().build());
        }
        // An unregistered type gets a fresh basic living supplier here, where the game has none
        // for it.
        return SUPPLIERS.computeIfAbsent(type, key -> LivingEntity.createLivingAttributes().build());
    }
}
