// Stand-in for Forge's ForgeRegistries, for running the dayun mod without the game.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public final class ForgeRegistries {
    public static final IForgeRegistry<Block> BLOCKS = wrap(Registries.BLOCK, BuiltInRegistries.BLOCK);
    public static final IForgeRegistry<Item> ITEMS = wrap(Registries.ITEM, BuiltInRegistries.ITEM);
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = wrap(Registries.ENTITY_TYPE, BuiltInRegistries.ENTITY_TYPE);

    private ForgeRegistries() {
    }

    private static <V> IForgeRegistry<V> wrap(ResourceKey<Registry<V>> key, Registry<V> registry) {
        return new IForgeRegistry<>() {
            @Override
            public ResourceKey<Registry<V>> getRegistryKey() {
                return key;
            }

            @Override
            public V getValue(Identifier id) {
                return registry.getValue(id);
            }

            @Override
            public Identifier getKey(V value) {
                return registry.getKey(value);
            }

            @Override
            public boolean containsKey(Identifier id) {
                return registry.containsKey(id);
            }

            @Override
            public boolean containsValue(V value) {
                return registry.getKey(value) != null;
            }

            @Override
            public Set<Identifier> getKeys() {
                return registry.keySet();
            }

            @Override
            public Collection<V> getValues() {
                return registry.stream().toList();
            }

            @Override
            public Iterator<V> iterator() {
                return registry.iterator();
            }
        };
    }
}
