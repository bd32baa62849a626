// Stand-in for Forge's client input events, for running the dayun mod without the game.
package net.minecraftforge.client.event;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.world.InteractionHand;
import net.minecraftforge.eventbus.api.bus.CancellableEventBus;

public abstract class InputEvent {
    protected InputEvent() {
    }

    public static final class InteractionKeyMappingTriggered extends InputEvent {
        public static final CancellableEventBus<InteractionKeyMappingTriggered> BUS =
                CancellableEventBus.create(InteractionKeyMappingTriggered.class);

        public static final int ATTACK_BUTTON = 0;
        public static final int USE_BUTTON = 1;
        public static final int PICK_BUTTON = 2;

        private final int button;
        private final KeyMapping keyMapping;
        private final InteractionHand hand;
        private boolean handSwing = true;

        public InteractionKeyMappingTriggered(int button, KeyMapping keyMapping, InteractionHand hand) {
            this.button = button;
            this.keyMapping = keyMapping;
            this.hand = hand;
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
