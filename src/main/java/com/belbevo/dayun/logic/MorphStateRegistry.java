/*
 * Keeps an in-memory static map from player UUID to a form key, which is an entity registry id
 * optionally followed by a '#' suffix. resolve and dimensions turn the key back into an entity
 * type and a collision size. Nothing here is saved, so the map only lasts as long as the process.
 */
package com.belbevo.dayun.logic;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;

/**
 * 记录玩家"变身成某种生物"的状态.
 *
 * 幼年体以 <id>#baby 形式保存.
 */
public final class MorphStateRegistry {
    private static final String BABY_SUFFIX = "#baby";
    private static final Map<UUID, String> ACTIVE = new HashMap<>();

    private MorphStateRegistry() {}

    /**
     * A null or empty type removes the player's entry instead of storing it.
     */
    public static void set(UUID playerId, String entityType) {
        if (entityType == null || entityType.isEmpty()) {
            ACTIVE.remove(playerId);
        } else {
            ACTIVE.put(playerId, entityType);
        }
    }

    /**
     * Unknown players get "", which resolve turns into null.
     */
    public static String get(UUID playerId) {
        return ACTIVE.getOrDefault(playerId, "");
    }

    /**
     * 反查当前形态. 携带状态后缀时会先拆出真实 EntityType id.
     */
    public static EntityType<?> resolve(UUID playerId) {
        return resolve(get(playerId));
    }

    /**
     * Returns null for a blank key, an id that cannot be parsed, or an id not in the entity
     * registry.
     */
    public static EntityType<?> resolve(String formKey) {
        String entityId = baseId(formKey);
        if (entityId.isBlank()) return null;
        Identifier id = Identifier.tryParse(entityId);
        if (id == null) return null;
        if (!BuiltInRegistries.ENTITY_TYPE.containsKey(id)) return null;
        return BuiltInRegistries.ENTITY_TYPE.getValue(id);
    }

    /** 普通生物为裸 id, 幼年体附带 #baby 后缀. */
    public static String formKey(LivingEntity entity) {
        String base = BuiltInRegistries.ENTITY_TYPE.getKey(entity.getType()).toString();
        return entity.isBaby() ? base + BABY_SUFFIX : base;
    }

    public static boolean isBaby(String formKey) {
        return formKey != null && formKey.endsWith(BABY_SUFFIX);
    }

    /**
     * Cuts at the first '#', so "minecraft:cow#baby" becomes "minecraft:cow". Null gives "".
     */
    public static String baseId(String formKey) {
        if (formKey == null) return "";
        int stateSeparator = formKey.indexOf('#');
        return stateSeparator < 0 ? formKey : formKey.substring(0, stateSeparator);
    }

    /**
     * 根据当前形态计算碰撞尺寸, 幼年体缩小一半.
     */
    public static EntityDimensions dimensions(UUID playerId) {
        String formKey = get(playerId);
        EntityType<?> type = resolve(formKey);
        if (type == null) return null;
        EntityDimensions dimensions = type.getDimensions();
        // Baby forms scale both width and height by 0.5.
        return isBaby(formKey) ? dimensions.scale(0.5F) : dimensions;
    }
}
