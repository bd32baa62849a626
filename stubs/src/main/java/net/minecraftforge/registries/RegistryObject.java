// Stand-in for Forge's RegistryObject, for running the dayun mod without the game.
package net.minecraftforge.registries;

import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

/** A deferred entry: its value once its DeferredRegister has registered. */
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

    /** The value; throws before registration. */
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

    public ResourceKey<T> getKey() {
        return key;
    }

    public boolean isPresent() {
        return value != null;
    }

    public Optional<T> asOptional() {
        return Optional.ofNullable(value);
    }

    public Optional<Holder<T>> getHolder() {
        return Optional.ofNullable(holder);
    }

    @Override
    public String toString() {
        return "RegistryObject[" + key.identifier() + "]";
    }
}
