// Stand-in for Minecraft's DustParticleOptions (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.core.particles;

public class DustParticleOptions implements ParticleOptions {
    private final int color;
    private final float scale;

    public DustParticleOptions(int color, float scale) {
        this.color = color;
        this.scale = scale;
    }

    @Override
    public String toString() {
        return "dust(" + Integer.toHexString(color) + ", " + scale + ")";
    }
}
