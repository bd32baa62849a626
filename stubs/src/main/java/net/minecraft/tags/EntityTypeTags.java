// Stand-in for Minecraft's EntityTypeTags (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.tags;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EntityType;

public final class EntityTypeTags {
    private static final List<String> UNDEAD_MEMBERS = List.of("skeleton", "stray", "wither_skeleton", "bogged", "zombie", "husk",
            "drowned", "zombie_villager", "zombified_piglin", "zoglin", "phantom", "wither", "skeleton_horse", "zombie_horse");
    private static final List<String> AQUATIC_MEMBERS = List.of("axolotl", "cod", "dolphin", "elder_guardian", "glow_squid",
            "guardian", "pufferfish", "salmon", "squid", "tadpole", "tropical_fish", "turtle");

    public static final TagKey<EntityType<?>> AQUATIC = create("aquatic", AQUATIC_MEMBERS);
    public static final TagKey<EntityType<?>> BURN_IN_DAYLIGHT = create("burn_in_daylight",
            List.of("zombie", "zombie_villager", "skeleton", "stray", "bogged", "drowned", "phantom"));
    public static final TagKey<EntityType<?>> CAN_BREATHE_UNDER_WATER = create("can_breathe_under_water",
            concat(UNDEAD_MEMBERS, AQUATIC_MEMBERS, List.of("frog", "armor_stand")));
    public static final TagKey<EntityType<?>> FALL_DAMAGE_IMMUNE = create("fall_damage_immune",
            List.of("iron_golem", "snow_golem", "shulker", "allay", "bat", "bee", "blaze", "cat", "chicken", "ghast",
                    "happy_ghast", "phantom", "magma_cube", "ocelot", "parrot", "wither", "breeze", "ender_dragon"));
    public static final TagKey<EntityType<?>> FREEZE_IMMUNE_ENTITY_TYPES = create("freeze_immune_entity_types",
            List.of("stray", "polar_bear", "snow_golem", "wither"));

    private EntityTypeTags() {
    }

    @SafeVarargs
    private static List<String> concat(List<String>... lists) {
        List<String> all = new ArrayList<>();
        for (List<String> list : lists) {
            all.addAll(list);
        }
        return all;
    }

    private static TagKey<EntityType<?>> create(String name, List<String> members) {
        return TagKey.create(Registries.ENTITY_TYPE, Identifier.withDefaultNamespace(name)).add(members);
    }
}
