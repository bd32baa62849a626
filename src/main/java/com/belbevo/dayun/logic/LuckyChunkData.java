/*
 * Persists, per level, the set of chunks that already received a lucky block, storing each
 * ChunkPos packed into a long. Loading turns the stored list into a HashSet and saving copies it
 * back into a list; both queries and updates go through pack(), so one chunk always maps to one
 * entry.
 */
package com.belbevo.dayun.logic;

import com.belbevo.dayun.Dayun;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.datafix.DataFixTypes;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;

public final class LuckyChunkData extends SavedData {
    /**
     * A missing field loads as an empty list. The getter copies the set into a list because the
     * codec encodes a list, not a set.
     */
    private static final Codec<LuckyChunkData> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.LONG.listOf()
                    .optionalFieldOf("generated_chunks", List.of())
                    .forGetter(data -> List.copyOf(data.generatedChunks))
    ).apply(instance, LuckyChunkData::new));

    private static final SavedDataType<LuckyChunkData> TYPE = new SavedDataType<>(
            Dayun.id("lucky_chunks"),
            LuckyChunkData::new,
            CODEC,
            DataFixTypes.SAVED_DATA_COMMAND_STORAGE
    );

    private final Set<Long> generatedChunks;

    public LuckyChunkData() {
        this(List.of());
    }

    private LuckyChunkData(List<Long> generatedChunks) {
        // Copying into a HashSet merges any duplicate entries in a stored list.
        this.generatedChunks = new HashSet<>(generatedChunks);
    }

    public static LuckyChunkData get(ServerLevel level) {
        return level.getDataStorage().computeIfAbsent(TYPE);
    }

    public boolean hasGenerated(ChunkPos chunkPos) {
        return generatedChunks.contains(chunkPos.pack());
    }

    public void markGenerated(ChunkPos chunkPos) {
        // add returns false for a chunk already present, so only a new chunk marks the data dirty.
        if (generatedChunks.add(chunkPos.pack())) {
            setDirty();
        }
    }
}
