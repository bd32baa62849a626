// Stand-in for Minecraft 26.1's entity render state (what a renderer extracts from an entity), for running the dayun mod without the game.
package net.minecraft.client.renderer.entity.state;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.EntityType;

public class EntityRenderState {
    public EntityType<?> entityType;
    public double x;
    public double y;
    public double z;
    public float boundingBoxHeight;
    public int lightCoords = 0xF000F0;
    public Component nameTag;
}
