// Stand-in for Forge's mod loading (host only), for running the dayun mod without the game.
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;

import net.minecraft.core.Registry;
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
    private static final List<ResourceKey<? extends Registry<?>>> REGISTRY_ORDER = List.of(
            Registries.BLOCK, Registries.ENTITY_TYPE, Registries.ITEM, Registries.CREATIVE_MODE_TAB);

    public record LoadedMod(String modId, Object instance, FMLJavaModLoadingContext context) {
    }

    private static final List<LoadedMod> MODS = new ArrayList<>();
    private static Dist loadedDist;

    private ModLoader() {
    }

    public static synchronized void load(Dist dist) {
        if (loadedDist != null) {
            if (loadedDist != dist) {
                throw new IllegalStateException("Mods already loaded for " + loadedDist + ", cannot load for " + dist);
            }
            return;
        }
        loadedDist = dist;
        FMLEnvironment.dist = dist;
        Bootstrap.bootStrap();

        for (ModRoot root : findModRoots()) {
            for (String className : root.modClasses()) {
                construct(className);
            }
        }

        List<DeferredRegister<?>> registers = new ArrayList<>();
        for (LoadedMod mod : MODS) {
            registers.addAll(attachedRegisters(mod.context().getModBusGroup()));
        }
        for (ResourceKey<? extends Registry<?>> registryKey : REGISTRY_ORDER) {
            for (DeferredRegister<?> register : registers) {
                if (register.getRegistryKey().equals(registryKey)) {
                    register.registerAll();
                }
            }
        }
        for (DeferredRegister<?> register : registers) {
            register.registerAll();
        }

        EntityAttributeCreationEvent.BUS.post(new EntityAttributeCreationEvent());
        if (dist == Dist.CLIENT) {
            RegisterKeyMappingsEvent.BUS.post(new RegisterKeyMappingsEvent());
            EntityRenderersEvent.RegisterRenderers.BUS.post(new EntityRenderersEvent.RegisterRenderers());
        }
        for (Map.Entry<ResourceKey<CreativeModeTab>, CreativeModeTab> tab : BuiltInRegistries.CREATIVE_MODE_TAB.entrySet()) {
            BuildCreativeModeTabContentsEvent.BUS.post(new BuildCreativeModeTabContentsEvent(tab.getKey(), tab.getValue()));
        }
    }

    public static synchronized List<LoadedMod> mods() {
        return List.copyOf(MODS);
    }

    private static List<DeferredRegister<?>> attachedRegisters(BusGroup group) {
        List<DeferredRegister<?>> result = new ArrayList<>();
        for (DeferredRegister<?> register : group.attachments(DeferredRegister.class)) {
            result.add(register);
        }
        return result;
    }

    private static void construct(String className) {
        try {
            Class<?> modClass = Class.forName(className, true, loader());
            Mod mod = modClass.getAnnotation(Mod.class);
            if (mod == null) {
                return;
            }
            FMLJavaModLoadingContext context = new FMLJavaModLoadingContext(mod.value(), BusGroup.create(mod.value()));
            Object instance;
            try {
                Constructor<?> withContext = modClass.getDeclaredConstructor(FMLJavaModLoadingContext.class);
                withContext.setAccessible(true);
                instance = withContext.newInstance(context);
            } catch (NoSuchMethodException e) {
                Constructor<?> plain = modClass.getDeclaredConstructor();
                plain.setAccessible(true);
                instance = plain.newInstance();
            }
            MODS.add(new LoadedMod(mod.value(), instance, context));
        } catch (java.lang.reflect.InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException runtime) {
                throw runtime;
            }
            if (cause instanceof Error error) {
                throw error;
            }
            throw new IllegalStateException("Mod constructor of " + className + " failed", cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot construct mod " + className, e);
        }
    }

    private static ClassLoader loader() {
        ClassLoader context = Thread.currentThread().getContextClassLoader();
        return context != null ? context : ModLoader.class.getClassLoader();
    }

    private record ModRoot(Path path, boolean jar) {
        List<String> modClasses() {
            List<String> found = new ArrayList<>();
            try {
                if (jar) {
                    try (JarFile file = new JarFile(path.toFile())) {
                        Enumeration<JarEntry> entries = file.entries();
                        while (entries.hasMoreElements()) {
                            JarEntry entry = entries.nextElement();
                            if (entry.getName().endsWith(".class")) {
                                try (InputStream in = file.getInputStream(entry)) {
                                    checkClass(in.readAllBytes(), found);
                                }
                            }
                        }
                    }
                } else {
                    try (Stream<Path> files = Files.walk(path)) {
                        for (Path file : files.filter(p -> p.toString().endsWith(".class")).sorted().toList()) {
                            checkClass(Files.readAllBytes(file), found);
                        }
                    }
                }
            } catch (IOException e) {
                throw new IllegalStateException("Cannot scan mod root " + path, e);
            }
            return found;
        }
    }

    private static void checkClass(byte[] bytes, List<String> found) {
        if (!new String(bytes, StandardCharsets.ISO_8859_1).contains(MOD_DESCRIPTOR)) {
            return;
        }
        String[] name = new String[1];
        boolean[] annotated = new boolean[1];
        new ClassReader(bytes).accept(new ClassVisitor(Opcodes.ASM9) {
            @Override
            public void visit(int version, int access, String className, String signature, String superName, String[] interfaces) {
                name[0] = className.replace('/', '.');
            }

            @Override
            public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                if (MOD_DESCRIPTOR.equals(descriptor)) {
                    annotated[0] = true;
                }
                return null;
            }
        }, ClassReader.SKIP_CODE | ClassReader.SKIP_DEBUG | ClassReader.SKIP_FRAMES);
        if (annotated[0]) {
            found.add(name[0]);
        }
    }

    private static List<ModRoot> findModRoots() {
        List<ModRoot> roots = new ArrayList<>();
        try {
            Enumeration<URL> tomls = loader().getResources("META-INF/mods.toml");
            while (tomls.hasMoreElements()) {
                URL url = tomls.nextElement();
                ModRoot root = rootOf(url);
                if (root != null && !roots.contains(root)) {
                    roots.add(root);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot look for META-INF/mods.toml", e);
        }
        return roots;
    }

    private static ModRoot rootOf(URL url) {
        try {
            if (url.getProtocol().equals("jar")) {
                String spec = url.getPath();
                String jarPart = spec.substring(0, spec.indexOf("!/"));
                return new ModRoot(Paths.get(java.net.URI.create(jarPart)), true);
            }
            if (url.getProtocol().equals("file")) {
                Path toml = Paths.get(url.toURI());
                return new ModRoot(toml.getParent().getParent(), false);
            }
        } catch (URISyntaxException | IllegalArgumentException e) {
            throw new IllegalStateException("Bad mod location " + url, e);
        }
        return null;
    }
}
