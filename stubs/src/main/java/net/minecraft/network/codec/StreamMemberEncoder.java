// Stand-in for Minecraft's StreamMemberEncoder (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.network.codec;

@FunctionalInterface
public interface StreamMemberEncoder<B, V> {
    void encode(V value, B buffer);
}
