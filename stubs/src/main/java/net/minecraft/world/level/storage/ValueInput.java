// Stand-in for Minecraft's ValueInput (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.world.level.storage;

import java.util.Optional;

import com.mojang.serialization.Codec;

/**
 * A small subset of the game's ValueInput methods.
 */
public interface ValueInput {
    boolean getBooleanOr(String key, boolean fallback);

    int getIntOr(String key, int fallback);

    float getFloatOr(String key, float fallback);

    double getDoubleOr(String key, double fallback);

    Optional<String> getString(String key);

    <T> Optional<T> read(String key, Codec<T> codec);
}
