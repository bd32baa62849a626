// Stand-in for Minecraft 26.1's key press event passed to screens, for running the dayun mod without the game.
package net.minecraft.client.input;

public record KeyEvent(int key, int scancode, int modifiers) {
}
