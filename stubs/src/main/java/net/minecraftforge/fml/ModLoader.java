// Stand-in for Forge 1.20.1 (host): only what the mod calls.
package net.minecraftforge.fml;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

/** Host: finds the @Mod classes on the class path, constructs them once and posts the loading events. */
public class ModLoader {
    private static final byte[] MOD = "Lnet/minecraftforge/fml/common/Mod;".getBytes(StandardCharsets.UTF_8);
    private static List<Object> mods;

    /** Returns the constructed mod instances; later calls return the same ones. */
    public static synchronized List<Object> loadMods() {
        if (mods != null) {
            return mods;
        }
        // Sorted by class name, so mods are constructed, and their listeners see events, in that
        // order rather than Forge's order from mod dependencies.
        Set<String> modClasses = new TreeSet<>();
        for (Path entry : classPath()) {
            scan(entry, modClasses);
        }
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        List<Object> constructed = new ArrayList<>();
        try {
            for (String name : modClasses) {
                Class<?> cls = Class.forName(name, false, ModLoader.class.getClassLoader());
                // The @Mod value is never read, unlike Forge, which matches it against the mod's
                // metadata.
                if (cls.isAnnotationPresent(Mod.class)) {
                    constructed.add(cls.getDeclaredConstructor().newInstance());
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        for (IForgeRegistry<?> registry : ForgeRegistries.LOADING_ORDER) {
            bus.post(new RegisterEvent(registry));
        }
        bus.post(new FMLCommonSetupEvent());
        // Client events are posted on every run, unlike Forge, which posts them only on the
        // physical client.
        bus.post(new FMLClientSetupEvent());
        bus.post(new EntityRenderersEvent.RegisterLayerDefinitions());
        bus.post(new RegisterGuiOverlaysEvent());
        ModelEvent.RegisterAdditional additional = new ModelEvent.RegisterAdditional();
        bus.post(additional);
        // BakingCompleted gets only the models registered through RegisterAdditional, each with no
        // quads, unlike Forge, whose map holds every baked model.
        bus.post(new ModelEvent.BakingCompleted(additional.bake()));
        mods = Collections.unmodifiableList(constructed);
        return mods;
    }

    private static Set<Path> classPath() {
        Set<Path> entries = new LinkedHashSet<>();
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            if (!entry.isEmpty()) {
                entries.add(Path.of(entry));
            }
        }
        // A launcher such as exec:java runs the mod in its own class loader.
        for (ClassLoader l = ModLoader.class.getClassLoader(); l != null; l = l.getParent()) {
            if (l instanceof URLClassLoader urls) {
                for (URL url : urls.getURLs()) {
                    try {
                        entries.add(Path.of(url.toURI()));
                    } catch (URISyntaxException | IllegalArgumentException ignored) {
                        // not a file
                    }
                }
            }
        }
        return entries;
    }

    private static void scan(Path entry, Set<String> modClasses) {
        try {
            if (Files.isDirectory(entry)) {
                try (Stream<Path> files = Files.walk(entry)) {
                    for (Path file : (Iterable<Path>) files::iterator) {
                        String name = entry.relativize(file).toString();
                        if (name.endsWith(".class")) {
                            check(name, Files.readAllBytes(file), modClasses);
                        }
                    }
                }
            } else if (Files.isRegularFile(entry)) {
                try (ZipFile jar = new ZipFile(entry.toFile())) {
                    for (Enumeration<? extends ZipEntry> e = jar.entries(); e.hasMoreElements(); ) {
                        ZipEntry file = e.nextElement();
                        if (file.getName().endsWith(".class")) {
                            try (InputStream in = jar.getInputStream(file)) {
                                check(file.getName(), in.readAllBytes(), modClasses);
                            }
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void check(String file, byte[] bytes, Set<String> modClasses) {
        String name = file.substring(0, file.length() - ".class".length()).replace('\\', '/').replace('/', '.');
        if (contains(bytes, MOD)) {
            modClasses.add(name);
        }
    }

    private static boolean contains(byte[] bytes, byte[] part) {
        outer:
        for (int i = 0; i + part.length <= bytes.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (bytes[i + j] != part[j]) {
                    continue outer;
                }
            }
            return true;
        }
        return false;
    }
}
