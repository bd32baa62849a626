// Stand-in for Minecraft's DamageTypeTags (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.tags;

import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.damagesource.DamageType;

public final class DamageTypeTags {
    public static final TagKey<DamageType> IS_DROWNING = create("is_drowning", List.of("drown"));
    public static final TagKey<DamageType> IS_FALL = create("is_fall", List.of("fall", "stalagmite", "ender_pearl"));
    public static final TagKey<DamageType> IS_FIRE = create("is_fire",
            List.of("in_fire", "campfire", "on_fire", "lava", "hot_floor", "unattributed_fireball", "fireball"));
    public static final TagKey<DamageType> IS_FREEZING = create("is_freezing", List.of("freeze"));
    public static final TagKey<DamageType> IS_PROJECTILE = create("is_projectile",
            List.of("arrow", "trident", "mob_projectile", "unattributed_fireball", "fireball", "fireworks",
                    "wither_skull", "thrown", "wind_charge", "spit"));
    public static final TagKey<DamageType> WITCH_RESISTANT_TO = create("witch_resistant_to",
            List.of("magic", "indirect_magic", "sonic_boom", "thorns"));
    public static final TagKey<DamageType> WITHER_IMMUNE_TO = create("wither_immune_to", List.of("drown"));

    private DamageTypeTags() {
    }

    private static TagKey<DamageType> create(String name, List<String> members) {
        return TagKey.create(Registries.DAMAGE_TYPE, Identifier.withDefaultNamespace(name)).add(members);
    }
}
