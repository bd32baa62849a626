// Stand-in for Forge EventBus 7's EventListener, for running the dayun mod without the game.
package net.minecraftforge.eventbus.api.listener;

public final class EventListener {
    final Object callback;

    public EventListener(Object callback) {
        this.callback = callback;
    }

    public Object callback() {
        return callback;
    }
}
