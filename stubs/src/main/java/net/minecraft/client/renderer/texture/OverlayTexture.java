// Stand-in for Minecraft 26.1's overlay (hurt flash) coordinates, for running the dayun mod without the game.
package net.minecraft.client.renderer.texture;

public final class OverlayTexture {
    public static final int NO_OVERLAY = pack(0, 10);

    private OverlayTexture() {
    }

    public static int pack(int u, int v) {
        return u | v << 16;
    }

    public static int pack(float whiteness, boolean hurt) {
        return pack((int) (whiteness * 15.0F), hurt ? 3 : 10);
    }
}
