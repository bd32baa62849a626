/*
 * Persists, for the whole server, which entity types each player has unlocked and which one each
 * player has active. Unlocks are kept as a set of "<uuid>|<entityType>" strings. Active choices
 * are kept as a UUID-to-type map, which the codec flattens to the same string form and the private
 * constructor parses back. The mutators call setDirty only when the stored state really changes.
 * get always resolves through the overworld's data storage, so every dimension shares one
 * instance.
 */
package com.belbevo.dayun.logic;

import com.belbevo.dayun.Dayun;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.datafix.DataFixTypes;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;

public final class MorphWorldData extends SavedData {

    /**
     * Both fields are optional with empty-list defaults, so a save that lacks either key decodes
     * to empty data rather than failing.
     */
    private static final Codec<MorphWorldData> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.STRING.listOf().optionalFieldOf("unlocked", List.of()).forGetter(data -> List.copyOf(data.unlocked)),
            Codec.STRING.listOf().optionalFieldOf("active", List.of()).forGetter(MorphWorldData::encodedActive)
    ).apply(instance, MorphWorldData::new));

    private static final SavedDataType<MorphWorldData> TYPE = new SavedDataType<>(
            Dayun.id("staff_morph_catalog_v1"),
            MorphWorldData::new,
            CODEC,
            DataFixTypes.SAVED_DATA_COMMAND_STORAGE);

    private final Set<String> unlocked;
    private final Map<UUID, String> active;

    public MorphWorldData() {
        this(List.of(), List.of());
    }

    private MorphWorldData(List<String> unlocked, List<String> encodedActive) {
        this.unlocked = new HashSet<>(unlocked);
        this.active = new HashMap<>();
        // Active entries are stored as "<uuid>|<entityType>"
        for (String entry : encodedActive) {
            int split = entry.indexOf('|');
            // Skips entries with an empty UUID part or an empty type part: "|zombie" gives split 0
            // and "abc|" gives split equal to length-1, so both are dropped.
            if (split <= 0 || split >= entry.length() - 1) {
                continue;
            }
            // A UUID part that UUID.fromString rejects throws IllegalArgumentException, and that
            // entry is silently dropped while the rest still load.
            try {
                this.active.put(UUID.fromString(entry.substring(0, split)), entry.substring(split + 1));
            } catch (IllegalArgumentException ignored) {
            }
        }
    }

    public static MorphWorldData get(ServerLevel level) {
        return level.getServer().overworld().getDataStorage().computeIfAbsent(TYPE);
    }

    /**
     * Returns true only the first time a given player/type pair is added, and only then marks the
     * data dirty.
     */
    public boolean unlock(UUID playerId, String entityType) {
        if (unlocked.add(key(playerId, entityType))) {
            setDirty();
            return true;
        }
        return false;
    }

    public boolean isUnlocked(UUID playerId, String entityType) {
        return unlocked.contains(key(playerId, entityType));
    }

    /**
     * Collects this player's types by stripping the "<uuid>|" prefix from matching keys, then
     * sorts them so callers get a stable alphabetical order from the unordered set.
     */
    public List<String> unlockedFor(UUID playerId) {
        String prefix = playerId + "|";
        List<String> result = new ArrayList<>();
        for (String entry : unlocked) {
            if (entry.startsWith(prefix)) {
                result.add(entry.substring(prefix.length()));
            }
        }
        result.sort(String::compareTo);
        return result;
    }

    public String activeFor(UUID playerId) {
        // An empty string means the player has no active type.
        return active.getOrDefault(playerId, "");
    }

    public void setActive(UUID playerId, String entityType) {
        // An empty type clears the entry. Otherwise put returns the previous value, so the data is
        // marked dirty only when the type differs from the one already stored.
        if (entityType.isEmpty()) {
            if (active.remove(playerId) != null) {
                setDirty();
            }
        } else if (!entityType.equals(active.put(playerId, entityType))) {
            setDirty();
        }
    }

    /**
     * Sorting gives a deterministic saved list, whatever the iteration order of the HashMap.
     */
    private List<String> encodedActive() {
        return active.entrySet().stream()
                .map(entry -> entry.getKey() + "|" + entry.getValue())
                .sorted()
                .toList();
    }

    private static String key(UUID playerId, String entityType) {
        return playerId + "|" + entityType;
    }
}
