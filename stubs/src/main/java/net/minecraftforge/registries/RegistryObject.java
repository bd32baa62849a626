// Stand-in for Forge's RegistryObject, for running the dayun mod without the game.
package net.minecraftforge.registries;

import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class RegistryObject<T> implements Supplier<T> {
    private final ResourceKey<T> key;
    private T value;
    private Holder<T> holder;

    RegistryObject(ResourceKey<T> key) {
        this.key = key;
    }

    @SuppressWarnings("unchecked")
    <R> void bind(Registry<R> registry, R registered) {
        this.value = (T) registered;
        this.holder = (Holder<T>) registry.wrapAsHolder(registered);
    }

    @Override
    public T get() {
        if (value == null) {
            throw new IllegalStateException("Registry object not present: " + key.identifier());
        }
        return value;
    }

    public Identifier getId() {
        return key.identifier();
    }

    @Override
    public String toString() {
        return "RegistryObject[" + key.identifier() + "]";
    }
}
