// Stand-in for Forge EventBus 7's EventBus, for running the dayun mod without the game.
package net.minecraftforge.eventbus.api.bus;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import java.util.function.Predicate;

import net.minecraftforge.eventbus.api.listener.EventListener;

public class EventBus<T> {
    private final List<Predicate<T>> listeners = new CopyOnWriteArrayList<>();

    public static <T> EventBus<T> create(Class<T> eventType) {
        return new EventBus<>();
    }

    public EventListener addListener(Consumer<T> listener) {
        return add(event -> {
            listener.accept(event);
            return false;
        });
    }

    EventListener add(Predicate<T> listener) {
        listeners.add(listener);
        return new EventListener(listener);
    }

    /**
     * Listeners run in the order added, not by Forge's priorities, and a listener returning true
     * stops the rest.
     */
    public boolean post(T event) {
        return listeners.stream().anyMatch(listener -> listener.test(event));
    }
}
