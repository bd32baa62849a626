// Stand-in for Forge EventBus 7's EventBus, for running the dayun mod without the game.
package net.minecraftforge.eventbus.api.bus;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.listener.EventListener;

/** One event type's listeners, called in the order they were added. */
public class EventBus<T> {
    protected final Class<T> eventType;
    protected final List<EventListener> listeners = new CopyOnWriteArrayList<>();

    protected EventBus(Class<T> eventType) {
        this.eventType = eventType;
    }

    public static <T> EventBus<T> create(Class<T> eventType) {
        return new EventBus<>(eventType);
    }

    public static <T> EventBus<T> create(BusGroup group, Class<T> eventType) {
        return create(eventType);
    }

    public EventListener addListener(Consumer<T> listener) {
        EventListener handle = new EventListener(listener);
        listeners.add(handle);
        return handle;
    }

    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    /** Calls every listener; returns true if a listener cancelled the event (never, for a plain bus). */
    @SuppressWarnings("unchecked")
    public boolean post(T event) {
        for (EventListener listener : listeners) {
            if (listener.callback() instanceof Consumer<?> consumer) {
                ((Consumer<T>) consumer).accept(event);
            }
        }
        return false;
    }

    /** Host: whether anything listens. */
    public boolean hasListeners() {
        return !listeners.isEmpty();
    }

    public Class<T> eventType() {
        return eventType;
    }
}
