// Stand-in for Minecraft 26.1's GUI draw recorder: records what a screen draws so it can be read back as text, for running the dayun mod without the game.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class GuiGraphicsExtractor {
    private final List<Draw> draws = new ArrayList<>();

    public void fill(int minX, int minY, int maxX, int maxY, int color) {
        draws.add(new Fill(Math.min(minX, maxX), Math.min(minY, maxY), Math.max(minX, maxX), Math.max(minY, maxY), color));
    }

    public void outline(int x, int y, int width, int height, int color) {
        draws.add(new Outline(x, y, width, height, color));
    }

    public void centeredText(Font font, Component text, int centerX, int y, int color) {
        centeredText(font, text.getString(), centerX, y, color);
    }

    public void centeredText(Font font, String text, int centerX, int y, int color) {
        int width = font == null ? text.length() * Font.CHAR_WIDTH : font.width(text);
        draws.add(new Text(text, centerX - width / 2, y, color, true));
    }

    public void item(ItemStack stack, int x, int y) {
        draws.add(new Item(stack.copy(), x, y));
    }

    public List<Text> texts() {
        return draws.stream().filter(Text.class::isInstance).map(Text.class::cast).toList();
    }

    public String asText() {
        StringBuilder out = new StringBuilder();
        for (Text text : texts()) {
            if (!out.isEmpty()) {
                out.append('\n');
            }
            out.append(text.text());
        }
        return out.toString();
    }

    public sealed interface Draw permits Fill, Outline, Text, Item {
    }

    public record Fill(int minX, int minY, int maxX, int maxY, int color) implements Draw {
    }

    public record Outline(int x, int y, int width, int height, int color) implements Draw {
    }

    public record Text(String text, int x, int y, int color, boolean centered) implements Draw {
    }

    public record Item(ItemStack stack, int x, int y) implements Draw {
    }
}
