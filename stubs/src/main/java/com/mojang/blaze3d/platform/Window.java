// Stand-in for Minecraft 26.1's game window (no real window: a GUI size and the held keys), for running the dayun mod without the game.
package com.mojang.blaze3d.platform;

import java.util.HashSet;
import java.util.Set;

public final class Window {
    final Set<Integer> heldKeys = new HashSet<>();

    /**
     * Fixed size here; the game's depends on the window.
     */
    public int getGuiScaledWidth() {
        return 427;
    }

    public int getGuiScaledHeight() {
        return 240;
    }

    public void setKeyHeld(int key, boolean held) {
        if (held) {
            heldKeys.add(key);
        } else {
            heldKeys.remove(key);
        }
    }
}
