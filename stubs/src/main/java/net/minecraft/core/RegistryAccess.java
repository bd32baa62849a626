// Stand-in for Minecraft's RegistryAccess (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.core;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;

public interface RegistryAccess {
    <E> Optional<Registry<E>> lookup(ResourceKey<? extends Registry<? extends E>> key);

    default <E> Registry<E> lookupOrThrow(ResourceKey<? extends Registry<? extends E>> key) {
        return this.<E>lookup(key).orElseThrow();
    }

    RegistryAccess EMPTY = new ImmutableRegistryAccess(List.of());

    interface Frozen extends RegistryAccess {
    }

    final class ImmutableRegistryAccess implements Frozen {
        private final Map<ResourceKey<?>, Registry<?>> registries = new HashMap<>();

        public ImmutableRegistryAccess(List<? extends Registry<?>> registries) {
            registries.forEach(registry -> this.registries.put(registry.key(), registry));
        }

        @Override
        @SuppressWarnings("unchecked")
        public <E> Optional<Registry<E>> lookup(ResourceKey<? extends Registry<? extends E>> key) {
            // Falls back to the built-in registries for keys not passed in, so even EMPTY finds
            // them, unlike Minecraft's EMPTY, which finds none.
            return Optional.ofNullable((Registry<E>) registries.getOrDefault(key, BuiltInRegistries.byKey(key)));
        }
    }
}
