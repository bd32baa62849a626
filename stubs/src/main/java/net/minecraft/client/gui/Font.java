// Stand-in for Minecraft 26.1's font (fixed-width metrics only, nothing is rasterised), for running the dayun mod without the game.
package net.minecraft.client.gui;

public class Font {
    public int width(String text) {
        // Every code point is 6 wide; the game measures each glyph.
        return text.codePointCount(0, text.length()) * 6;
    }
}
