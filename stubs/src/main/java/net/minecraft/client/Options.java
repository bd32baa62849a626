// Stand-in for Minecraft 26.1's client options (the built-in key mappings), for running the dayun mod without the game.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import org.lwjgl.glfw.GLFW;

public class Options {
    public final KeyMapping keyUp = key("key.forward", GLFW.GLFW_KEY_W, KeyMapping.Category.MOVEMENT);
    public final KeyMapping keyLeft = key("key.left", GLFW.GLFW_KEY_A, KeyMapping.Category.MOVEMENT);
    public final KeyMapping keyDown = key("key.back", GLFW.GLFW_KEY_S, KeyMapping.Category.MOVEMENT);
    public final KeyMapping keyRight = key("key.right", GLFW.GLFW_KEY_D, KeyMapping.Category.MOVEMENT);
    public final KeyMapping keyJump = key("key.jump", GLFW.GLFW_KEY_SPACE, KeyMapping.Category.MOVEMENT);
    public final KeyMapping keyShift = key("key.sneak", GLFW.GLFW_KEY_LEFT_SHIFT, KeyMapping.Category.MOVEMENT);
    public final KeyMapping keySprint = key("key.sprint", GLFW.GLFW_KEY_LEFT_CONTROL, KeyMapping.Category.MOVEMENT);
    public final KeyMapping keyInventory = key("key.inventory", GLFW.GLFW_KEY_E, KeyMapping.Category.INVENTORY);
    public final KeyMapping keyAttack = mouse("key.attack", GLFW.GLFW_MOUSE_BUTTON_LEFT);
    public final KeyMapping keyUse = mouse("key.use", GLFW.GLFW_MOUSE_BUTTON_RIGHT);
    public final KeyMapping keyPickItem = mouse("key.pickItem", GLFW.GLFW_MOUSE_BUTTON_MIDDLE);

    private static KeyMapping key(String name, int code, KeyMapping.Category category) {
        KeyMapping mapping = new KeyMapping(name, InputConstants.Type.KEYSYM, code, category);
        KeyMapping.register(mapping);
        return mapping;
    }

    private static KeyMapping mouse(String name, int button) {
        KeyMapping mapping = new KeyMapping(name, InputConstants.Type.MOUSE, button, KeyMapping.Category.GAMEPLAY);
        KeyMapping.register(mapping);
        return mapping;
    }
}
