// Stand-in for Minecraft 26.1's font (fixed-width metrics only, nothing is rasterised), for running the dayun mod without the game.
package net.minecraft.client.gui;

public class Font {
    public static final int CHAR_WIDTH = 6;
    public final int lineHeight = 9;

    public int width(String text) {
        return text == null ? 0 : text.codePointCount(0, text.length()) * CHAR_WIDTH;
    }
}
