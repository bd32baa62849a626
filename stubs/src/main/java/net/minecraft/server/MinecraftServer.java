// Stand-in for Minecraft's MinecraftServer (Minecraft 26.1), for running the dayun mod without the game.
package net.minecraft.server;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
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

import org.jspecify.annotations.Nullable;

public class MinecraftServer {
    @Nullable
    private static volatile MinecraftServer current;

    private final Path worldDir;
    private final long seed;
    private final RegistryAccess registryAccess;
    private final GameRules gameRules = new GameRules();
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList;
    private int tickCount;
    private boolean running = true;

    public MinecraftServer(Path worldDir) {
        this(worldDir, 0L);
    }

    public MinecraftServer(Path worldDir, long seed) {
        Bootstrap.bootStrap();
        this.worldDir = worldDir;
        this.seed = seed;
        MappedRegistry<Enchantment> enchantments = new MappedRegistry<>(Registries.ENCHANTMENT);
        Enchantments.bootstrap(enchantments);
        this.registryAccess = new RegistryAccess.ImmutableRegistryAccess(List.of(enchantments));
        this.playerList = new PlayerList(this);
        levels.put(Level.OVERWORLD, new ServerLevel(this, Level.OVERWORLD, worldDir.resolve("data"), seed));
        for (Identifier id : findDimensions()) {
            ResourceKey<Level> key = ResourceKey.create(Registries.DIMENSION, id);
            if (!levels.containsKey(key)) {
                Path dataDir = worldDir.resolve("dimensions").resolve(id.getNamespace()).resolve(id.getPath()).resolve("data");
                levels.put(key, new ServerLevel(this, key, dataDir, seed ^ id.toString().hashCode()));
            }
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
        for (ServerLevel level : List.copyOf(levels.values())) {
            level.tick();
        }
        TickEvent.ServerTickEvent.Post.BUS.post(new TickEvent.ServerTickEvent.Post(this));
        for (ServerLevel level : List.copyOf(levels.values())) {
            level.updateTracking();
        }
    }

    public void stop() {
        if (!running) {
            return;
        }
        running = false;
        playerList.removeAll();
        saveAll();
        ServerStoppedEvent.BUS.post(new ServerStoppedEvent(this));
        if (current == this) {
            current = null;
        }
    }

    public void saveAll() {
        for (ServerLevel level : levels.values()) {
            level.saveData();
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

    public GameRules getGameRules() {
        return gameRules;
    }

    public long getSeed() {
        return seed;
    }

    private static Set<Identifier> findDimensions() {
        Set<String> found = new TreeSet<>();
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null) {
            loader = MinecraftServer.class.getClassLoader();
        }
        try {
            Enumeration<URL> roots = loader.getResources("data");
            while (roots.hasMoreElements()) {
                URL root = roots.nextElement();
                if ("file".equals(root.getProtocol())) {
                    scanDirectory(Paths.get(root.toURI()), found);
                } else if ("jar".equals(root.getProtocol())) {
                    scanJar(root, found);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException("Could not list dimensions on the class path", e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        Set<Identifier> ids = new java.util.LinkedHashSet<>();
        for (String id : found) {
            ids.add(Identifier.parse(id));
        }
        return ids;
    }

    private static void scanDirectory(Path dataDir, Set<String> found) throws IOException {
        if (!Files.isDirectory(dataDir)) {
            return;
        }
        List<Path> namespaces = new ArrayList<>();
        try (Stream<Path> list = Files.list(dataDir)) {
            list.filter(Files::isDirectory).forEach(namespaces::add);
        }
        for (Path namespace : namespaces) {
            Path dimensions = namespace.resolve("dimension");
            if (!Files.isDirectory(dimensions)) {
                continue;
            }
            try (Stream<Path> files = Files.list(dimensions)) {
                files.map(path -> path.getFileName().toString())
                        .filter(name -> name.endsWith(".json"))
                        .forEach(name -> found.add(namespace.getFileName() + ":" + name.substring(0, name.length() - 5)));
            }
        }
    }

    private static void scanJar(URL root, Set<String> found) throws IOException {
        JarURLConnection connection = (JarURLConnection) root.openConnection();
        connection.setUseCaches(false);
        try (JarFile jar = connection.getJarFile()) {
            Enumeration<JarEntry> entries = jar.entries();
            while (entries.hasMoreElements()) {
                String name = entries.nextElement().getName();
                String[] parts = name.split("/");
                if (parts.length == 4 && parts[0].equals("data") && parts[2].equals("dimension") && parts[3].endsWith(".json")) {
                    found.add(parts[1] + ":" + parts[3].substring(0, parts[3].length() - 5));
                }
            }
        }
    }
}
