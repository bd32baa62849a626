// Stand-in for Minecraft 26.1's input constants and key queries, for running the dayun mod without the game.
package com.mojang.blaze3d.platform;

public final class InputConstants {
    private InputConstants() {
    }

    public enum Type {
        KEYSYM,
        MOUSE
    }

    /**
     * Reads held keys set by setKeyHeld, not GLFW.
     */
    public static boolean isKeyDown(Window window, int key) {
        return window.heldKeys.contains(key);
    }
}
