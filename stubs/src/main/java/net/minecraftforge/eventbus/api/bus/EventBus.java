// Stand-in for Forge EventBus 7's EventBus, for running the dayun mod without the game.
package net.minecraftforge.eventbus.api.bus;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.listener.EventListener;

public class EventBus<T> {
    protected final Class<T> eventType;
    protected final List<EventListener> listeners = new CopyOnWriteArrayList<>();

    protected EventBus(Class<T> eventType) {
        this.eventType = eventType;
    }

    public static <T> EventBus<T> create(Class<T> eventType) {
        return new EventBus<>(eventType);
    }

    public EventListener addListener(Consumer<T> listener) {
        EventListener handle = new EventListener(listener);
        listeners.add(handle);
        return handle;
    }

    @SuppressWarnings("unchecked")
    public boolean post(T event) {
        for (EventListener listener : listeners) {
            if (listener.callback() instanceof Consumer<?> consumer) {
                ((Consumer<T>) consumer).accept(event);
            }
        }
        return false;
    }
}
