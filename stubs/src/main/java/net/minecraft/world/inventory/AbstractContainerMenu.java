// Stand-in for Minecraft's AbstractContainerMenu (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;

/** A menu a player has open: its kind, id and shared int values. */
public abstract class AbstractContainerMenu {
    private final MenuType<?> menuType;
    public final int containerId;
    private final List<DataSlot> dataSlots = new ArrayList<>();

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType<?> getType() {
        return menuType;
    }

    protected DataSlot addDataSlot(DataSlot slot) {
        dataSlots.add(slot);
        return slot;
    }

    /** Called when one of the menu's containers changed. */
    public void slotsChanged(Container container) {
    }

    public boolean stillValid(Player player) {
        return true;
    }

    /** Called when the player closes the menu. */
    public void removed(Player player) {
    }
}
