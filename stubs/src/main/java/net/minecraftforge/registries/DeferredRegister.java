// Stand-in for Forge's DeferredRegister, for running the dayun mod without the game.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraftforge.eventbus.api.bus.BusGroup;

public final class DeferredRegister<T> {
    private final ResourceKey<? extends Registry<T>> registryKey;
    private final String namespace;
    private final List<Entry<T>> entries = new ArrayList<>();
    private boolean registered;

    private record Entry<T>(RegistryObject<? extends T> object, Supplier<? extends T> supplier) {
    }

    private DeferredRegister(ResourceKey<? extends Registry<T>> registryKey, String namespace) {
        this.registryKey = registryKey;
        this.namespace = namespace;
    }

    public static <B> DeferredRegister<B> create(IForgeRegistry<B> registry, String namespace) {
        return new DeferredRegister<>(registry.getRegistryKey(), namespace);
    }

    public static <B> DeferredRegister<B> create(ResourceKey<? extends Registry<B>> registryKey, String namespace) {
        return new DeferredRegister<>(registryKey, namespace);
    }

    public ResourceKey<T> key(String name) {
        return ResourceKey.create(registryKey, Identifier.fromNamespaceAndPath(namespace, name));
    }

    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        if (registered) {
            throw new IllegalStateException("Cannot add " + name + " after registration");
        }
        @SuppressWarnings("unchecked")
        RegistryObject<I> object = new RegistryObject<>((ResourceKey<I>) (ResourceKey<?>) key(name));
        entries.add(new Entry<>(object, supplier));
        return object;
    }

    public void register(BusGroup group) {
        group.attach(this);
    }

    public ResourceKey<? extends Registry<T>> getRegistryKey() {
        return registryKey;
    }

    public Collection<RegistryObject<? extends T>> getEntries() {
        return entries.stream().<RegistryObject<? extends T>>map(Entry::object).toList();
    }

    public void registerAll() {
        if (registered) {
            return;
        }
        registered = true;
        Registry<T> registry = BuiltInRegistries.byKey(registryKey);
        if (registry == null) {
            throw new IllegalStateException("No built-in registry " + registryKey.identifier());
        }
        for (Entry<T> entry : entries) {
            T value = entry.supplier().get();
            Registry.register(registry, key(entry.object().getId().getPath()), value);
            entry.object().bind(registry, value);
        }
    }
}
