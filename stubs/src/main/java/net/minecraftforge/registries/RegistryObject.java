// Stand-in for Forge's RegistryObject, for running the dayun mod without the game.
package net.minecraftforge.registries;

import java.util.function.Supplier;

public final class RegistryObject<T> implements Supplier<T> {
    private final Supplier<? extends T> supplier;
    private T value;

    RegistryObject(Supplier<? extends T> supplier) {
        this.supplier = supplier;
    }

    T create() {
        value = supplier.get();
        return value;
    }

    @Override
    public T get() {
        return value;
    }
}
