// Stand-in for Forge's mod loading (host only), for running the dayun mod without the game.
package net.minecraftforge.fml;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.Bootstrap;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.DeferredRegister;

public final class ModLoader {
    private static final String MOD_DESCRIPTOR = "Lnet/minecraftforge/fml/common/Mod;";
    private static final List<ResourceKey<?>> REGISTRY_ORDER = List.of(
            Registries.BLOCK, Registries.ENTITY_TYPE, Registries.ITEM, Registries.CREATIVE_MODE_TAB);
    private static final List<LoadedMod> MODS = new ArrayList<>();
    private static boolean loaded;

    public record LoadedMod(String modId, Object instance, FMLJavaModLoadingContext context) {
    }

    public static synchronized void load(Dist dist) {
        if (loaded) {
            return;
        }
        loaded = true;
        FMLEnvironment.dist = dist;
        Bootstrap.bootStrap();
        List<DeferredRegister<?>> registers = new ArrayList<>();
        for (Class<?> modClass : modClasses()) {
            Mod mod = modClass.getAnnotation(Mod.class);
            if (mod == null) {
                continue;
            }
            String modId = mod.value();
            FMLJavaModLoadingContext context = new FMLJavaModLoadingContext(BusGroup.create(modId));
            try {
                // Only a constructor taking the context is tried here; Forge also accepts a mod
                // class with a no-argument constructor.
                Object instance = modClass.getConstructor(FMLJavaModLoadingContext.class).newInstance(context);
                MODS.add(new LoadedMod(modId, instance, context));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot construct mod " + modId, e);
            }
            context.getModBusGroup().attachments(DeferredRegister.class).forEach(registers::add);
        }
        // Registers for any registry outside these four get index -1, so they register before
        // blocks.
        registers.sort(Comparator.comparing(register -> REGISTRY_ORDER.indexOf(register.getRegistryKey())));
        registers.forEach(DeferredRegister::registerAll);
        EntityAttributeCreationEvent.BUS.post(new EntityAttributeCreationEvent());
        if (dist == Dist.CLIENT) {
            RegisterKeyMappingsEvent.BUS.post(new RegisterKeyMappingsEvent());
            EntityRenderersEvent.RegisterRenderers.BUS.post(new EntityRenderersEvent.RegisterRenderers());
        }
        // Posted once per tab here, at load; Forge posts it each time a tab's contents are built.
        for (Map.Entry<ResourceKey<CreativeModeTab>, CreativeModeTab> tab : BuiltInRegistries.CREATIVE_MODE_TAB.entrySet()) {
            BuildCreativeModeTabContentsEvent.BUS.post(new BuildCreativeModeTabContentsEvent(tab.getKey(), tab.getValue()));
        }
    }

    public static List<LoadedMod> mods() {
        return List.copyOf(MODS);
    }

    private static List<Class<?>> modClasses() {
        List<Class<?>> found = new ArrayList<>();
        try {
            // Mods are found by a raw byte search for the @Mod descriptor under each mods.toml
            // root, not through Forge's mods.toml entries and scan data.
            for (URL toml : Collections.list(ModLoader.class.getClassLoader().getResources("META-INF/mods.toml"))) {
                URI uri = toml.toURI();
                try (FileSystem jar = uri.getScheme().equals("jar") ? FileSystems.newFileSystem(uri, Map.of()) : null;
                        Stream<Path> files = Files.walk(Path.of(uri).getParent().getParent())) {
                    Path root = Path.of(uri).getParent().getParent();
                    for (Path file : files.filter(path -> path.toString().endsWith(".class")).toList()) {
                        if (new String(Files.readAllBytes(file), StandardCharsets.ISO_8859_1).contains(MOD_DESCRIPTOR)) {
                            String className = root.relativize(file).toString().replace(".class", "").replace('/', '.');
                            found.add(Class.forName(className));
                        }
                    }
                }
            }
        } catch (IOException | URISyntaxException | ClassNotFoundException e) {
            throw new IllegalStateException("Cannot find the mods", e);
        }
        return found;
    }
}
