// Stand-in for Forge EventBus 7's BusGroup, for running the dayun mod without the game.
package net.minecraftforge.eventbus.api.bus;

import java.util.ArrayList;
import java.util.List;

public final class BusGroup {
    private final List<Object> attachments = new ArrayList<>();

    public static BusGroup create(String name) {
        return new BusGroup();
    }

    public void attach(Object attachment) {
        attachments.add(attachment);
    }

    public <A> List<A> attachments(Class<A> type) {
        return attachments.stream().filter(type::isInstance).map(type::cast).toList();
    }
}
