// Stand-in for Minecraft 26.1's client options (the built-in key mappings), for running the dayun mod without the game.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import org.lwjgl.glfw.GLFW;

public class Options {
    public final KeyMapping keyUp = key("key.forward", GLFW.GLFW_KEY_W);
    public final KeyMapping keyLeft = key("key.left", GLFW.GLFW_KEY_A);
    public final KeyMapping keyDown = key("key.back", GLFW.GLFW_KEY_S);
    public final KeyMapping keyRight = key("key.right", GLFW.GLFW_KEY_D);
    public final KeyMapping keyJump = key("key.jump", GLFW.GLFW_KEY_SPACE);
    /**
     * Sneak and sprint are plain key mappings here, with none of the toggle option that Minecraft
     * gives them.
     */
    public final KeyMapping keyShift = key("key.sneak", GLFW.GLFW_KEY_LEFT_SHIFT);
    public final KeyMapping keySprint = key("key.sprint", GLFW.GLFW_KEY_LEFT_CONTROL);
    public final KeyMapping keyAttack = mouse("key.attack", GLFW.GLFW_MOUSE_BUTTON_LEFT);
    public final KeyMapping keyUse = mouse("key.use", GLFW.GLFW_MOUSE_BUTTON_RIGHT);

    private static KeyMapping key(String name, int code) {
        return KeyMapping.register(new KeyMapping(name, code, KeyMapping.Category.MOVEMENT));
    }

    private static KeyMapping mouse(String name, int button) {
        return KeyMapping.register(new KeyMapping(name, InputConstants.Type.MOUSE, button, KeyMapping.Category.GAMEPLAY));
    }
}
