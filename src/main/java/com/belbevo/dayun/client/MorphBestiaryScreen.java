/*
 * Paged picker for unlocked morphs. The constructor resolves each id string to an entity type,
 * drops ids that fail to parse, are unregistered or name the player, and sorts the rest by display
 * name. init lays out up to eight entries per page as two-column buttons, marks the current morph
 * with a check, and adds restore and page buttons; a page change rebuilds every widget. Rendering
 * draws the panel behind the widgets and the spawn-egg icons over them. Choosing an entry or
 * restore sends the selection through DayunNetwork and closes the screen.
 */
package com.belbevo.dayun.client;

import com.belbevo.dayun.logic.MorphStateRegistry;
import com.belbevo.dayun.network.DayunNetwork;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SpawnEggItem;

import org.lwjgl.glfw.GLFW;

public final class MorphBestiaryScreen extends Screen {
    private static final int PER_PAGE = 8;

    private final List<Entry> entries;
    /**
     * Raw id of the active morph, compared by equality with each entry id to place the check mark.
     */
    private final String current;
    /**
     * Icon positions for the current page only; init clears the list first so rebuilds don't pile
     * up cards.
     */
    private final List<Card> visibleCards = new ArrayList<>();
    private int page;

    public MorphBestiaryScreen(List<String> unlocked, String current) {
        super(Component.translatable("screen.dayun.morph.title"));
        this.current = current;
        // Sorting uses the translated text, so the order follows the client's language.
        this.entries = unlocked.stream()
                .map(MorphBestiaryScreen::resolve)
                .filter(Objects::nonNull)
                .sorted(Comparator.comparing(entry -> entry.description().getString()))
                .toList();
    }

    @Override
    protected void init() {
        visibleCards.clear();
        // The panel is capped at 340 px and keeps a 12 px margin on narrow windows. Cards are
        // (panelWidth - 10) / 2 wide with a 10 px gap; at width 400 that gives panel 340, left 30
        // and card 165, with the second column at x 205.
        int panelWidth = Math.min(340, width - 24);
        int left = (width - panelWidth) / 2;
        int top = Math.max(48, (height - 224) / 2 + 36);
        int cardWidth = (panelWidth - 10) / 2;
        int start = page * PER_PAGE;
        int end = Math.min(entries.size(), start + PER_PAGE);
        for (int index = start; index < end; index++) {
            Entry entry = entries.get(index);
            int local = index - start;
            // Local index 0–7 gives column local % 2 and row local / 2 with 32 px rows. Four rows
            // end at top + 122, just above the controls at top + 138.
            int x = left + (local % 2) * (cardWidth + 10);
            int y = top + (local / 2) * 32;
            String prefix = entry.id().equals(current) ? "✓  " : "   ";
            addRenderableWidget(Button.builder(
                            Component.literal(prefix).append(entry.description()),
                            ignored -> choose(entry.id()))
                    .bounds(x, y, cardWidth, 26)
                    .build());
            visibleCards.add(new Card(entry, x + 5, y + 5));
        }
        int controlsY = top + 138;
        addRenderableWidget(Button.builder(
                        Component.translatable("screen.dayun.morph.restore"), ignored -> choose(""))
                .bounds(left, controlsY, 108, 22)
                .build());
        // Ceiling division with a floor of 1: 0 entries give 1 page, 8 give 1 and 9 give 2.
        int maxPage = Math.max(1, (entries.size() + PER_PAGE - 1) / PER_PAGE);
        Button previous = Button.builder(
                        Component.literal("<"), ignored -> changePage(-1))
                .bounds(left + panelWidth - 92, controlsY, 40, 22)
                .build();
        previous.active = page > 0;
        addRenderableWidget(previous);
        Button next = Button.builder(
                        Component.literal(">"), ignored -> changePage(1))
                .bounds(left + panelWidth - 44, controlsY, 40, 22)
                .build();
        next.active = page + 1 < maxPage;
        addRenderableWidget(next);
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        // The dimming fill and panel are drawn before super, so the widgets sit on the panel. The
        // egg icons drawn afterwards land on top of the buttons.
        graphics.fill(0, 0, width, height, 0xD0100B08);
        int panelWidth = Math.min(364, width - 12);
        int panelLeft = (width - panelWidth) / 2;
        // This panel is wider than init's 340 px. When the window is tall enough, it starts 36 px
        // above the first card row.
        int panelTop = Math.max(12, (height - 224) / 2);
        graphics.fill(panelLeft, panelTop, panelLeft + panelWidth, panelTop + 206, 0xEE2A160B);
        graphics.outline(panelLeft, panelTop, panelWidth, 206, 0xFFFFC84A);
        graphics.centeredText(font, title, width / 2, panelTop + 12, 0xFFFFD86A);
        graphics.centeredText(font, Component.translatable("screen.dayun.morph.subtitle"),
                width / 2, panelTop + 27, 0xFFE8D6B0);
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);
        for (Card card : visibleCards) {
            // Entity types without a spawn egg get no icon, but their button label still shows.
            SpawnEggItem.byId(card.entry().type()).ifPresent(item ->
                    graphics.item(new ItemStack(item.value()), card.iconX(), card.iconY()));
        }
        if (entries.isEmpty()) {
            graphics.centeredText(font, Component.translatable("screen.dayun.morph.empty"),
                    width / 2, panelTop + 88, 0xFFFFAAAA);
        }
        int maxPage = Math.max(1, (entries.size() + PER_PAGE - 1) / PER_PAGE);
        graphics.centeredText(font, Component.literal((page + 1) + " / " + maxPage),
                width / 2, panelTop + 183, 0xFFBFA77A);
    }

    @Override
    public boolean keyPressed(KeyEvent event) {
        // The hard-coded M matches the catalog key's default, so rebinding that key does not
        // change how this screen closes.
        if (event.key() == GLFW.GLFW_KEY_M) {
            onClose();
            return true;
        }
        return super.keyPressed(event);
    }

    @Override
    public boolean isPauseScreen() {
        // Returning false keeps the world running while the picker is open.
        return false;
    }

    private void choose(String entityType) {
        DayunNetwork.selectMorph(entityType);
        if (minecraft != null) {
            minecraft.setScreenAndShow(null);
        }
    }

    private void changePage(int direction) {
        int maxPage = Math.max(1, (entries.size() + PER_PAGE - 1) / PER_PAGE);
        // The page is clamped to [0, maxPage - 1]; for example, pressing "<" on page 0 stays on 0.
        page = Math.max(0, Math.min(maxPage - 1, page + direction));
        rebuildWidgets();
    }

    /**
     * Returns null for ids that don't parse, aren't registered or name the player type, and the
     * constructor filters those out. The entry keeps the full idText rather than the base id, so
     * the selection and the check mark use the original string.
     */
    private static Entry resolve(String idText) {
        Identifier id = Identifier.tryParse(MorphStateRegistry.baseId(idText));
        if (id == null) {
            return null;
        }
        EntityType<?> type = BuiltInRegistries.ENTITY_TYPE.getOptional(id).orElse(null);
        return type == null || type == EntityTypes.PLAYER
                ? null
                : new Entry(idText, type, MorphStateRegistry.isBaby(idText));
    }

    private record Entry(String id, EntityType<?> type, boolean baby) {
        private Component description() {
            // Baby variants wrap the type's name in their own translated template.
            return baby
                    ? Component.translatable("screen.dayun.morph.baby", type.getDescription())
                    : type.getDescription();
        }
    }

    private record Card(Entry entry, int iconX, int iconY) {
    }
}
