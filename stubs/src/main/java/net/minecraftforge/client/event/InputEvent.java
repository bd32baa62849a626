// Stand-in for Forge's client input events, for running the dayun mod without the game.
package net.minecraftforge.client.event;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.world.InteractionHand;
import net.minecraftforge.eventbus.api.bus.CancellableEventBus;

public abstract class InputEvent {
    protected InputEvent() {
    }

    /**
     * Fired when the attack, use or pick key is clicked, before the game acts on it; cancelling
     * stops the game's action, and the hand swings only if shouldSwingHand() stays true.
     */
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

        public boolean isUseItem() {
            return keyMapping == Minecraft.getInstance().options.keyUse;
        }

        public boolean isPickBlock() {
            return keyMapping == Minecraft.getInstance().options.keyPickItem;
        }

        public int getButton() {
            return button;
        }

        public KeyMapping getKeyMapping() {
            return keyMapping;
        }

        public InteractionHand getHand() {
            return hand;
        }

        public void setSwingHand(boolean value) {
            this.handSwing = value;
        }

        public boolean shouldSwingHand() {
            return handSwing;
        }
    }
}
