/*
 * Keeps a per-level saved flag that records whether the Lava Behemoth has been spawned. get()
 * loads the flag from the level's data storage or creates it unset, and markLavaBehemothSpawned
 * marks the data dirty so the level saves the change.
 */
package com.belbevo.dayun.logic;

import com.belbevo.dayun.Dayun;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.datafix.DataFixTypes;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;

public final class InfernalWorldData extends SavedData {
    /**
     * The field is optional and defaults to false, so stored data without it loads as not yet
     * spawned.
     */
    private static final Codec<InfernalWorldData> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.BOOL.optionalFieldOf("lava_behemoth_spawned", false).forGetter(data -> data.lavaBehemothSpawned)
    ).apply(instance, InfernalWorldData::new));
    /**
     * The no-argument constructor supplies the fresh instance when nothing is stored yet.
     */
    private static final SavedDataType<InfernalWorldData> TYPE = new SavedDataType<>(
            Dayun.id("infernal_world_v2"),
            InfernalWorldData::new,
            CODEC,
            DataFixTypes.SAVED_DATA_COMMAND_STORAGE
    );

    private boolean lavaBehemothSpawned;

    public InfernalWorldData() {
        this(false);
    }

    private InfernalWorldData(boolean lavaBehemothSpawned) {
        this.lavaBehemothSpawned = lavaBehemothSpawned;
    }

    /**
     * Storage is per level, so the flag lives with whichever level is passed in.
     */
    public static InfernalWorldData get(ServerLevel level) {
        return level.getDataStorage().computeIfAbsent(TYPE);
    }

    public boolean hasSpawnedLavaBehemoth() {
        return lavaBehemothSpawned;
    }

    public void markLavaBehemothSpawned() {
        // setDirty runs only on the first change, so repeated calls never cause extra saves.
        if (!lavaBehemothSpawned) {
            lavaBehemothSpawned = true;
            setDirty();
        }
    }
}
