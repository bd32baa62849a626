// Stand-in for Forge's PlayerContainerEvent, for running the dayun mod without the game.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraftforge.eventbus.api.bus.EventBus;

public abstract class PlayerContainerEvent extends PlayerEvent {
    private final AbstractContainerMenu container;

    protected PlayerContainerEvent(Player player, AbstractContainerMenu container) {
        super(player);
        this.container = container;
    }

    public AbstractContainerMenu getContainer() {
        return container;
    }

    /**
     * Only Close is here; Forge also posts Open when a container opens.
     */
    public static final class Close extends PlayerContainerEvent {
        public static final EventBus<Close> BUS = EventBus.create(Close.class);

        public Close(Player player, AbstractContainerMenu container) {
            super(player, container);
        }
    }
}
