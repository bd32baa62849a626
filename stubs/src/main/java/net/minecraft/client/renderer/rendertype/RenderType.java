// Stand-in for Minecraft 26.1's render type (a named pass with its texture), for running the dayun mod without the game.
package net.minecraft.client.renderer.rendertype;

import net.minecraft.resources.Identifier;

public record RenderType(String name, Identifier texture, boolean isTranslucent) {
}
