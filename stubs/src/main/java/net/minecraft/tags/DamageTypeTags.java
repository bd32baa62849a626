// Stand-in for Minecraft's DamageTypeTags (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.damagesource.DamageType;

/**
 * Tag members are fixed in code here, unlike Minecraft, where tag contents come from data packs
 * loaded at runtime, so only the listed damage type ids match.
 */
public final class DamageTypeTags {
    public static final TagKey<DamageType> BYPASSES_INVULNERABILITY = create("bypasses_invulnerability")
            .add("out_of_world", "generic_kill");
    public static final TagKey<DamageType> IS_DROWNING = create("is_drowning").add("drown");
    public static final TagKey<DamageType> IS_FALL = create("is_fall").add("fall", "stalagmite", "ender_pearl");
    public static final TagKey<DamageType> IS_FIRE = create("is_fire")
            .add("in_fire", "campfire", "on_fire", "lava", "hot_floor", "unattributed_fireball", "fireball");
    public static final TagKey<DamageType> IS_FREEZING = create("is_freezing").add("freeze");
    public static final TagKey<DamageType> IS_PROJECTILE = create("is_projectile").add("arrow", "trident", "mob_projectile",
            "unattributed_fireball", "fireball", "fireworks", "wither_skull", "thrown", "wind_charge", "spit");
    public static final TagKey<DamageType> WITCH_RESISTANT_TO = create("witch_resistant_to")
            .add("magic", "indirect_magic", "sonic_boom", "thorns");
    public static final TagKey<DamageType> WITHER_IMMUNE_TO = create("wither_immune_to").add("drown");

    private DamageTypeTags() {
    }

    private static TagKey<DamageType> create(String name) {
        return TagKey.create(Registries.DAMAGE_TYPE, Identifier.withDefaultNamespace(name));
    }
}
