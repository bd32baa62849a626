// Stand-in for Minecraft's Enchantments (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class Enchantments {
    public static final ResourceKey<Enchantment> SHARPNESS = key("sharpness");
    public static final ResourceKey<Enchantment> KNOCKBACK = key("knockback");
    public static final ResourceKey<Enchantment> INFINITY = key("infinity");

    private Enchantments() {
    }

    /**
     * The game's entries carry costs, slots and effects; here each one holds only its maximum
     * level.
     */
    public static void bootstrap(Registry<Enchantment> registry) {
        Registry.register(registry, SHARPNESS, new Enchantment(5));
        Registry.register(registry, KNOCKBACK, new Enchantment(2));
        Registry.register(registry, INFINITY, new Enchantment(1));
    }

    private static ResourceKey<Enchantment> key(String name) {
        return ResourceKey.create(Registries.ENCHANTMENT, Identifier.withDefaultNamespace(name));
    }
}
