// Stand-in for Forge's key mapping registration event, for running the dayun mod without the game.
package net.minecraftforge.client.event;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.eventbus.api.bus.EventBus;

/** Fired once while the client loads; registered mappings then receive key presses. */
public final class RegisterKeyMappingsEvent {
    public static final EventBus<RegisterKeyMappingsEvent> BUS = EventBus.create(RegisterKeyMappingsEvent.class);

    private final List<KeyMapping> registered = new ArrayList<>();

    // Host: the loader posts it with RegisterKeyMappingsEvent.BUS.post(new RegisterKeyMappingsEvent()).
    public RegisterKeyMappingsEvent() {
    }

    public void register(KeyMapping key) {
        KeyMapping.register(key);
        registered.add(key);
    }

    // Host: what this event's listeners registered.
    public List<KeyMapping> registered() {
        return List.copyOf(registered);
    }
}
