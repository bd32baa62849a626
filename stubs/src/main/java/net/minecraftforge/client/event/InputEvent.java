// Stand-in for Forge's client input events, for running the dayun mod without the game.
package net.minecraftforge.client.event;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraftforge.eventbus.api.bus.CancellableEventBus;

public abstract class InputEvent {
    public static final class InteractionKeyMappingTriggered extends InputEvent {
        public static final CancellableEventBus<InteractionKeyMappingTriggered> BUS =
                CancellableEventBus.create(InteractionKeyMappingTriggered.class);

        private final KeyMapping keyMapping;
        private boolean handSwing = true;

        public InteractionKeyMappingTriggered(KeyMapping keyMapping) {
            this.keyMapping = keyMapping;
        }

        public boolean isAttack() {
            return keyMapping == Minecraft.getInstance().options.keyAttack;
        }

        public void setSwingHand(boolean value) {
            this.handSwing = value;
        }

        public boolean shouldSwingHand() {
            return handSwing;
        }
    }
}
