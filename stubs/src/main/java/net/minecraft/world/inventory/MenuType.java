// Stand-in for Minecraft's MenuType (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.world.inventory;

public final class MenuType<T extends AbstractContainerMenu> {
    public static final MenuType<AnvilMenu> ANVIL = new MenuType<>();
}
