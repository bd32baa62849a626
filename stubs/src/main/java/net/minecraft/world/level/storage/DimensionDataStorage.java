// Stand-in for Minecraft's DimensionDataStorage (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.world.level.storage;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.serialization.Codec;

import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;

/**
 * Data is stored as a serialized Java object in a per-namespace .dat file, not as the compressed
 * NBT the game writes, and nothing is passed through a data fixer when it is read back.
 */
public class DimensionDataStorage {
    private final Path dataDir;
    private final Map<SavedDataType<?>, SavedData> cache = new LinkedHashMap<>();

    public DimensionDataStorage(Path dataDir) {
        this.dataDir = dataDir;
    }

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T computeIfAbsent(SavedDataType<T> type) {
        return (T) cache.computeIfAbsent(type, ignored -> {
            try {
                Path file = fileFor(type);
                if (Files.isRegularFile(file)) {
                    try (ObjectInputStream in = new ObjectInputStream(Files.newInputStream(file))) {
                        return type.codec().decode(in.readObject());
                    }
                }
            } catch (IOException | ClassNotFoundException e) {
                throw new IllegalStateException("Could not read saved data " + type.id(), e);
            }
            T created = type.constructor().get();
            created.setDirty();
            return created;
        });
    }

    @SuppressWarnings("unchecked")
    public void saveAndJoin() {
        cache.forEach((type, data) -> {
            if (data.isDirty()) {
                try (ObjectOutputStream out = new ObjectOutputStream(Files.newOutputStream(fileFor(type)))) {
                    out.writeObject(((Codec<SavedData>) type.codec()).encode(data));
                } catch (IOException e) {
                    throw new IllegalStateException("Could not write saved data " + type.id(), e);
                }
                data.setDirty(false);
            }
        });
    }

    private Path fileFor(SavedDataType<?> type) throws IOException {
        return Files.createDirectories(dataDir.resolve(type.id().getNamespace())).resolve(type.id().getPath() + ".dat");
    }
}
