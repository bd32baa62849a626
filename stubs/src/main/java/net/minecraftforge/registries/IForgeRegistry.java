// Stand-in for Forge's IForgeRegistry, for running the dayun mod without the game.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.Set;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public interface IForgeRegistry<V> extends Iterable<V> {
    ResourceKey<Registry<V>> getRegistryKey();

    V getValue(Identifier id);

    Identifier getKey(V value);

    boolean containsKey(Identifier id);

    boolean containsValue(V value);

    Set<Identifier> getKeys();

    Collection<V> getValues();
}
