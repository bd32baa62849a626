// Stand-in for Minecraft 26.1's key mapping (a named key that can be clicked or held), for running the dayun mod without the game.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public class KeyMapping {
    private static final Map<String, KeyMapping> REGISTERED = new LinkedHashMap<>();

    private final String name;
    private final InputConstants.Type type;
    /**
     * The bound key is fixed in this stub, while Minecraft's mapping can be rebound with setKey.
     */
    private final int key;
    private final Category category;
    private boolean isDown;
    private int clickCount;

    public KeyMapping(String name, int keyCode, Category category) {
        this(name, InputConstants.Type.KEYSYM, keyCode, category);
    }

    public KeyMapping(String name, InputConstants.Type type, int keyCode, Category category) {
        this.name = name;
        this.type = type;
        this.key = keyCode;
        this.category = category;
    }

    public String getName() {
        return name;
    }

    public Category getCategory() {
        return category;
    }

    public boolean isDown() {
        return isDown;
    }

    public boolean consumeClick() {
        if (clickCount == 0) {
            return false;
        }
        clickCount--;
        return true;
    }

    /**
     * click, set and releaseAll find a mapping only after this call, whereas Minecraft's
     * constructor adds each mapping to its table itself.
     */
    public static KeyMapping register(KeyMapping mapping) {
        REGISTERED.put(mapping.name, mapping);
        return mapping;
    }

    public static List<KeyMapping> registered() {
        return List.copyOf(REGISTERED.values());
    }

    private static void forBound(InputConstants.Type type, int code, Consumer<KeyMapping> action) {
        REGISTERED.values().stream().filter(mapping -> mapping.type == type && mapping.key == code).forEach(action);
    }

    public static void click(InputConstants.Type type, int code) {
        forBound(type, code, mapping -> mapping.clickCount++);
    }

    public static void set(InputConstants.Type type, int code, boolean down) {
        forBound(type, code, mapping -> mapping.isDown = down);
    }

    public static void releaseAll() {
        for (KeyMapping mapping : REGISTERED.values()) {
            mapping.isDown = false;
            mapping.clickCount = 0;
        }
    }

    public record Category(Identifier id) {
        public static final Category MOVEMENT = new Category(Identifier.withDefaultNamespace("movement"));
        public static final Category GAMEPLAY = new Category(Identifier.withDefaultNamespace("gameplay"));

        public static Category register(Identifier id) {
            return new Category(id);
        }

        public Component label() {
            return Component.translatable("key.category." + id.getNamespace() + "." + id.getPath());
        }
    }
}
