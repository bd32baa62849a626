// Stand-in for Minecraft's PacketFlow (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.network.protocol;

/** The direction a packet travels. */
public enum PacketFlow {
    SERVERBOUND,
    CLIENTBOUND;

    public PacketFlow getOpposite() {
        return this == SERVERBOUND ? CLIENTBOUND : SERVERBOUND;
    }
}
