// Stand-in for Minecraft's PacketFlow (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.network.protocol;

public enum PacketFlow {
    SERVERBOUND,
    CLIENTBOUND;
}
