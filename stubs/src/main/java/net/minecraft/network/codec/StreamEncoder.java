// Stand-in for Minecraft's StreamEncoder (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.network.codec;

@FunctionalInterface
public interface StreamEncoder<B, V> {
    void encode(B buffer, V value);
}
