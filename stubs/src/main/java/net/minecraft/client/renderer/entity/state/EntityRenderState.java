// Stand-in for Minecraft 26.1's entity render state (what a renderer extracts from an entity), for running the dayun mod without the game.
package net.minecraft.client.renderer.entity.state;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;

public class EntityRenderState {
    public static final int FULL_BRIGHT = 0xF000F0;

    public EntityType<?> entityType;
    public double x;
    public double y;
    public double z;
    public float ageInTicks;
    public float boundingBoxWidth;
    public float boundingBoxHeight;
    public float eyeHeight;
    public boolean isInvisible;
    public int lightCoords = FULL_BRIGHT;
    public Component nameTag;
}
