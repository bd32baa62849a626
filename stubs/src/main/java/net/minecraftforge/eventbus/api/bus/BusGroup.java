// Stand-in for Forge EventBus 7's BusGroup, for running the dayun mod without the game.
package net.minecraftforge.eventbus.api.bus;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class BusGroup {

    private final String name;
    private final List<Object> attachments = new CopyOnWriteArrayList<>();

    private BusGroup(String name) {
        this.name = name;
    }

    public static BusGroup create(String name) {
        return new BusGroup(name);
    }

    public void attach(Object attachment) {
        if (!attachments.contains(attachment)) {
            attachments.add(attachment);
        }
    }

    public <A> List<A> attachments(Class<A> type) {
        return attachments.stream().filter(type::isInstance).map(type::cast).toList();
    }

    @Override
    public String toString() {
        return "BusGroup[" + name + "]";
    }
}
