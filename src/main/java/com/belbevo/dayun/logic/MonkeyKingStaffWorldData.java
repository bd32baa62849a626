/*
 * Keeps one saved boolean per level data storage, recording whether the staff has been claimed.
 * get loads or creates the instance, and markClaimed sets the flag once and marks it dirty so it
 * gets saved.
 */
package com.belbevo.dayun.logic;

import com.belbevo.dayun.Dayun;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.datafix.DataFixTypes;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;

public final class MonkeyKingStaffWorldData extends SavedData {
    /**
     * If the saved data has no "claimed" field, it loads as false.
     */
    private static final Codec<MonkeyKingStaffWorldData> CODEC = RecordCodecBuilder.create(instance ->
            instance.group(Codec.BOOL.optionalFieldOf("claimed", false).forGetter(data -> data.claimed))
                    .apply(instance, MonkeyKingStaffWorldData::new));
    private static final SavedDataType<MonkeyKingStaffWorldData> TYPE = new SavedDataType<>(
            Dayun.id("monkey_king_staff_v1"),
            MonkeyKingStaffWorldData::new,
            CODEC,
            DataFixTypes.SAVED_DATA_COMMAND_STORAGE);

    private boolean claimed;

    public MonkeyKingStaffWorldData() {
        this(false);
    }

    private MonkeyKingStaffWorldData(boolean claimed) {
        this.claimed = claimed;
    }

    public static MonkeyKingStaffWorldData get(ServerLevel level) {
        return level.getDataStorage().computeIfAbsent(TYPE);
    }

    public boolean hasBeenClaimed() {
        return claimed;
    }

    /**
     * setDirty runs only on the first change, so repeated calls do not schedule extra saves.
     */
    public void markClaimed() {
        if (!claimed) {
            claimed = true;
            setDirty();
        }
    }
}
