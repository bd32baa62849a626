// Stand-in for Minecraft's MinecraftServer (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.server;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Stream;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;

import org.jspecify.annotations.Nullable;

public class MinecraftServer {
    @Nullable
    private static volatile MinecraftServer current;

    private final long seed;
    private final RegistryAccess registryAccess;
    private final GameRules gameRules = new GameRules();
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList(this);
    private int tickCount;
    private boolean running = true;

    public MinecraftServer(Path worldDir) {
        this(worldDir, 0L);
    }

    public MinecraftServer(Path worldDir, long seed) {
        Bootstrap.bootStrap();
        this.seed = seed;
        MappedRegistry<Enchantment> enchantments = new MappedRegistry<>(Registries.ENCHANTMENT);
        Enchantments.bootstrap(enchantments);
        // The registry access holds only the enchantment registry, where Minecraft's server holds
        // every data-driven registry.
        this.registryAccess = new RegistryAccess.ImmutableRegistryAccess(List.of(enchantments));
        levels.put(Level.OVERWORLD, new ServerLevel(this, Level.OVERWORLD, worldDir.resolve("data"), seed));
        for (Identifier id : findDimensions()) {
            ResourceKey<Level> key = ResourceKey.create(Registries.DIMENSION, id);
            Path dataDir = worldDir.resolve("dimensions").resolve(id.getNamespace()).resolve(id.getPath()).resolve("data");
            levels.put(key, new ServerLevel(this, key, dataDir, seed ^ id.toString().hashCode()));
        }
        current = this;
    }

    @Nullable
    public static MinecraftServer current() {
        return current;
    }

    public void tickServer() {
        tickCount++;
        TickEvent.ServerTickEvent.Pre.BUS.post(new TickEvent.ServerTickEvent.Pre(this));
        levels.values().forEach(ServerLevel::tick);
        TickEvent.ServerTickEvent.Post.BUS.post(new TickEvent.ServerTickEvent.Post(this));
        // Entity tracking runs here after the Post tick event, where Minecraft updates tracking
        // inside each level's tick, before that event fires.
        levels.values().forEach(ServerLevel::updateTracking);
    }

    public void stop() {
        if (!running) {
            return;
        }
        running = false;
        ServerStoppingEvent.BUS.post(new ServerStoppingEvent(this));
        playerList.getPlayers().forEach(playerList::leave);
        levels.values().forEach(level -> level.getDataStorage().saveAndJoin());
        ServerStoppedEvent.BUS.post(new ServerStoppedEvent(this));
        if (current == this) {
            current = null;
        }
    }

    public int getTickCount() {
        return tickCount;
    }

    public ServerLevel overworld() {
        return levels.get(Level.OVERWORLD);
    }

    @Nullable
    public ServerLevel getLevel(ResourceKey<Level> key) {
        return levels.get(key);
    }

    public PlayerList getPlayerList() {
        return playerList;
    }

    public RegistryAccess registryAccess() {
        return registryAccess;
    }

    public long getSeed() {
        return seed;
    }

    private static Set<Identifier> findDimensions() {
        Set<Identifier> found = new TreeSet<>();
        try {
            for (URL root : Collections.list(MinecraftServer.class.getClassLoader().getResources("data"))) {
                URI uri = root.toURI();
                try (FileSystem jar = uri.getScheme().equals("jar") ? FileSystems.newFileSystem(uri, Map.of()) : null) {
                    Path data = Path.of(uri);
                    try (Stream<Path> files = Files.walk(data, 3)) {
                        files.map(data::relativize)
                                .filter(path -> path.getNameCount() == 3 && path.getName(1).toString().equals("dimension") && path.toString().endsWith(".json"))
                                .forEach(path -> found.add(Identifier.fromNamespaceAndPath(path.getName(0).toString(), path.getFileName().toString().replace(".json", ""))));
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Could not list dimensions on the class path", e);
        }
        return found;
    }
}
