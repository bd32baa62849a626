// Stand-in for Forge EventBus 7's BusGroup, for running the dayun mod without the game.
package net.minecraftforge.eventbus.api.bus;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A mod's group of buses; deferred registers attach to it and fire when the loader registers content. */
public final class BusGroup {
    public static final BusGroup DEFAULT = new BusGroup("default");

    private final String name;
    private final List<Object> attachments = new CopyOnWriteArrayList<>();

    private BusGroup(String name) {
        this.name = name;
    }

    public static BusGroup create(String name) {
        return new BusGroup(name);
    }

    public String name() {
        return name;
    }

    /** Host: attaches something the loader fires with this group (a DeferredRegister). */
    public void attach(Object attachment) {
        if (!attachments.contains(attachment)) {
            attachments.add(attachment);
        }
    }

    /** Host: the attachments of a given type, in attach order. */
    public <A> List<A> attachments(Class<A> type) {
        return attachments.stream().filter(type::isInstance).map(type::cast).toList();
    }

    @Override
    public String toString() {
        return "BusGroup[" + name + "]";
    }
}
