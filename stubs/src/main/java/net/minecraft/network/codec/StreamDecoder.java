// Stand-in for Minecraft's StreamDecoder (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.network.codec;

@FunctionalInterface
public interface StreamDecoder<B, V> {
    V decode(B buffer);
}
