// Stand-in for Minecraft 26.1's key mapping (a named key that can be clicked or held), for running the dayun mod without the game.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

public class KeyMapping {
    private static final Map<String, KeyMapping> REGISTERED = new LinkedHashMap<>();

    private final String name;
    private final InputConstants.Type type;
    private final int defaultKey;
    private final Category category;
    private int key;
    private boolean isDown;
    private int clickCount;

    public KeyMapping(String name, int keyCode, Category category) {
        this(name, InputConstants.Type.KEYSYM, keyCode, category);
    }

    public KeyMapping(String name, InputConstants.Type type, int keyCode, Category category) {
        this.name = name;
        this.type = type;
        this.defaultKey = keyCode;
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

    public void click() {
        clickCount++;
    }

    public void setDown(boolean down) {
        this.isDown = down;
    }

    public static void register(KeyMapping mapping) {
        REGISTERED.put(mapping.name, mapping);
    }

    public static List<KeyMapping> registered() {
        return List.copyOf(REGISTERED.values());
    }

    public static List<KeyMapping> boundTo(InputConstants.Type type, int code) {
        List<KeyMapping> bound = new ArrayList<>();
        for (KeyMapping mapping : REGISTERED.values()) {
            if (mapping.type == type && mapping.key == code) {
                bound.add(mapping);
            }
        }
        return bound;
    }

    public static void click(InputConstants.Type type, int code) {
        boundTo(type, code).forEach(KeyMapping::click);
    }

    public static void set(InputConstants.Type type, int code, boolean down) {
        boundTo(type, code).forEach(mapping -> mapping.setDown(down));
    }

    public static void releaseAll() {
        for (KeyMapping mapping : REGISTERED.values()) {
            mapping.isDown = false;
            mapping.clickCount = 0;
        }
    }

    @Override
    public String toString() {
        return "KeyMapping[" + name + " " + type + " " + key + "]";
    }

    public record Category(Identifier id) {
        public static final Category MOVEMENT = register(Identifier.withDefaultNamespace("movement"));
        public static final Category GAMEPLAY = register(Identifier.withDefaultNamespace("gameplay"));
        public static final Category INVENTORY = register(Identifier.withDefaultNamespace("inventory"));

        private static List<Category> categories;

        public static Category register(Identifier id) {
            Category category = new Category(id);
            if (categories == null) {
                categories = new ArrayList<>();
            }
            if (!categories.contains(category)) {
                categories.add(category);
            }
            return category;
        }

        public static List<Category> all() {
            return List.copyOf(categories);
        }

        public Component label() {
            return Component.translatable("key.category." + id.getNamespace() + "." + id.getPath());
        }
    }
}
