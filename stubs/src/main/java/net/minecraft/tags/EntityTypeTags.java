// Stand-in for Minecraft's EntityTypeTags (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EntityType;

/**
 * Tag members are fixed in code here, unlike Minecraft, where tag contents come from data packs
 * loaded at runtime; only the listed entity type ids match.
 */
public final class EntityTypeTags {
    private static final String[] AQUATIC_MEMBERS = {"axolotl", "cod", "dolphin", "elder_guardian", "glow_squid", "guardian",
            "pufferfish", "salmon", "squid", "tadpole", "tropical_fish", "turtle"};

    public static final TagKey<EntityType<?>> AQUATIC = create("aquatic").add(AQUATIC_MEMBERS);
    public static final TagKey<EntityType<?>> BURN_IN_DAYLIGHT = create("burn_in_daylight")
            .add("zombie", "zombie_villager", "skeleton", "stray", "bogged", "drowned", "phantom");
    public static final TagKey<EntityType<?>> CAN_BREATHE_UNDER_WATER = create("can_breathe_under_water").add(AQUATIC_MEMBERS)
            .add("skeleton", "stray", "wither_skeleton", "bogged", "zombie", "husk", "drowned", "zombie_villager", "zombified_piglin",
                    "zoglin", "phantom", "wither", "skeleton_horse", "zombie_horse", "frog", "armor_stand");
    public static final TagKey<EntityType<?>> FALL_DAMAGE_IMMUNE = create("fall_damage_immune").add("iron_golem", "snow_golem",
            "shulker", "allay", "bat", "bee", "blaze", "cat", "chicken", "ghast", "happy_ghast", "phantom", "magma_cube", "ocelot",
            "parrot", "wither", "breeze", "ender_dragon");
    public static final TagKey<EntityType<?>> FREEZE_IMMUNE_ENTITY_TYPES = create("freeze_immune_entity_types")
            .add("stray", "polar_bear", "snow_golem", "wither");

    private EntityTypeTags() {
    }

    private static TagKey<EntityType<?>> create(String name) {
        return TagKey.create(Registries.ENTITY_TYPE, Identifier.withDefaultNamespace(name));
    }
}
