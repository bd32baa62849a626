// Stand-in for Minecraft's Component (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.network.chat;

import java.util.List;

/** A chat text: literal or translated, with a style and appended siblings. */
public interface Component {
    /** The text as shown: translations resolved from assets/<ns>/lang/en_us.json, %s arguments filled in. */
    String getString();

    Style getStyle();

    List<Component> getSiblings();

    /** A mutable copy of this text. */
    MutableComponent copy();

    static MutableComponent literal(String text) {
        return new MutableComponent(text, null, new Object[0]);
    }

    static MutableComponent empty() {
        return literal("");
    }

    static MutableComponent translatable(String key, Object... args) {
        return new MutableComponent(null, key, args);
    }

    static MutableComponent translatableWithFallback(String key, String fallback, Object... args) {
        MutableComponent component = new MutableComponent(null, key, args);
        component.fallback = fallback;
        return component;
    }
}
