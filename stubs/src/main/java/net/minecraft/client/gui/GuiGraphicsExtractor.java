// Stand-in for Minecraft 26.1's GUI draw recorder: records what a screen draws so it can be read back as text, for running the dayun mod without the game.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class GuiGraphicsExtractor {
    private final List<Record> draws = new ArrayList<>();

    public void fill(int minX, int minY, int maxX, int maxY, int color) {
        draws.add(new Fill(Math.min(minX, maxX), Math.min(minY, maxY), Math.max(minX, maxX), Math.max(minY, maxY), color));
    }

    public void outline(int x, int y, int width, int height, int color) {
        draws.add(new Outline(x, y, width, height, color));
    }

    public void centeredText(Font font, Component text, int centerX, int y, int color) {
        String string = text.getString();
        draws.add(new Text(string, centerX - font.width(string) / 2, y, color));
    }

    public void item(ItemStack stack, int x, int y) {
        draws.add(new Item(stack.copy(), x, y));
    }

    public String asText() {
        return draws.stream().filter(Text.class::isInstance).map(draw -> ((Text) draw).text()).collect(Collectors.joining("\n"));
    }

    public record Fill(int minX, int minY, int maxX, int maxY, int color) {
    }

    public record Outline(int x, int y, int width, int height, int color) {
    }

    public record Text(String text, int x, int y, int color) {
    }

    public record Item(ItemStack stack, int x, int y) {
    }
}
