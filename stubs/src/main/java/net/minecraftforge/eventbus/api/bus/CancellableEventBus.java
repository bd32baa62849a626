// Stand-in for Forge EventBus 7's CancellableEventBus, for running the dayun mod without the game.
package net.minecraftforge.eventbus.api.bus;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.minecraftforge.eventbus.api.listener.EventListener;

public class CancellableEventBus<T> extends EventBus<T> {
    protected CancellableEventBus(Class<T> eventType) {
        super(eventType);
    }

    public static <T> CancellableEventBus<T> create(Class<T> eventType) {
        return new CancellableEventBus<>(eventType);
    }

    public EventListener addListener(Predicate<T> listener) {
        EventListener handle = new EventListener(listener);
        listeners.add(handle);
        return handle;
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean post(T event) {
        for (EventListener listener : listeners) {
            Object callback = listener.callback();
            if (callback instanceof Predicate<?> predicate) {
                if (((Predicate<T>) predicate).test(event)) {
                    return true;
                }
            } else if (callback instanceof Consumer<?> consumer) {
                ((Consumer<T>) consumer).accept(event);
            }
        }
        return false;
    }
}
