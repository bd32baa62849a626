// Stand-in for Minecraft's MappedRegistry (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.core;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class MappedRegistry<T> implements Registry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<Identifier, Holder.Reference<T>> byId = new LinkedHashMap<>();
    private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();
    private final Map<T, Holder.Reference<T>> unbound = new IdentityHashMap<>();

    public MappedRegistry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    @Override
    public ResourceKey<? extends Registry<T>> key() {
        return key;
    }

    @Override
    public synchronized Holder.Reference<T> registerValue(ResourceKey<T> valueKey, T value) {
        if (value == null) {
            throw new IllegalArgumentException("Null value for " + valueKey);
        }
        Holder.Reference<T> existing = byId.get(valueKey.identifier());
        if (existing != null) {
            if (existing.value() == value) {
                return existing;
            }
            throw new IllegalStateException("Duplicate registration of " + valueKey);
        }
        if (byValue.containsKey(value)) {
            throw new IllegalStateException("Value registered twice in " + key.identifier() + ": " + valueKey);
        }
        Holder.Reference<T> holder = unbound.remove(value);
        if (holder == null) {
            holder = new Holder.Reference<>(this, value);
        }
        holder.bindKey(valueKey);
        byId.put(valueKey.identifier(), holder);
        byValue.put(value, holder);
        return holder;
    }

    @Override
    public synchronized Identifier getKey(T value) {
        Holder.Reference<T> holder = byValue.get(value);
        return holder == null ? null : holder.key().identifier();
    }

    @Override
    public synchronized T getValue(Identifier id) {
        Holder.Reference<T> holder = id == null ? null : byId.get(id);
        return holder == null ? null : holder.value();
    }

    @Override
    public synchronized boolean containsKey(Identifier id) {
        return byId.containsKey(id);
    }

    @Override
    public synchronized Optional<Holder.Reference<T>> get(ResourceKey<T> valueKey) {
        return Optional.ofNullable(byId.get(valueKey.identifier()));
    }

    @Override
    public Holder.Reference<T> getOrThrow(ResourceKey<T> valueKey) {
        return get(valueKey).orElseThrow(() -> new IllegalStateException("Missing key in " + key.identifier() + ": " + valueKey));
    }

    @Override
    public synchronized Holder.Reference<T> wrapAsHolder(T value) {
        Holder.Reference<T> holder = byValue.get(value);
        if (holder == null) {
            holder = unbound.computeIfAbsent(value, v -> new Holder.Reference<>(this, v));
        }
        return holder;
    }

    @Override
    public synchronized Set<Identifier> keySet() {
        return Collections.unmodifiableSet(new java.util.LinkedHashSet<>(byId.keySet()));
    }

    @Override
    public synchronized Set<Map.Entry<ResourceKey<T>, T>> entrySet() {
        Map<ResourceKey<T>, T> entries = new LinkedHashMap<>();
        for (Holder.Reference<T> holder : byId.values()) {
            entries.put(holder.key(), holder.value());
        }
        return Collections.unmodifiableSet(entries.entrySet());
    }

    @Override
    public synchronized Stream<T> stream() {
        return byId.values().stream().map(Holder.Reference::value).collect(Collectors.toList()).stream();
    }

    @Override
    public Iterator<T> iterator() {
        return stream().iterator();
    }

    @Override
    public String toString() {
        return "Registry[" + key.identifier() + "]";
    }
}
