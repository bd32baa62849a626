// Stand-in for Forge EventBus 7's CancellableEventBus, for running the dayun mod without the game.
package net.minecraftforge.eventbus.api.bus;

import java.util.function.Predicate;

import net.minecraftforge.eventbus.api.listener.EventListener;

public class CancellableEventBus<T> extends EventBus<T> {
    public static <T> CancellableEventBus<T> create(Class<T> eventType) {
        return new CancellableEventBus<>();
    }

    public EventListener addListener(Predicate<T> listener) {
        return add(listener);
    }
}
