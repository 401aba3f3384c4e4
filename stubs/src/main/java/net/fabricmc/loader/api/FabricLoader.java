/*
 * Stand-in for Fabric Loader's FabricLoader. Mods are found as in a Fabric development run: each
 * fabric.mod.json on the class path, then each mod folder named in the system property
 * fabric.addMods (separated by the path separator).
 */
package net.fabricmc.loader.api;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Unlike Fabric Loader, this stub reads fabric.mod.json only from folders, not from jars, and
 * keeps the first mod found for an id where Fabric rejects duplicate ids.
 */
public final class FabricLoader {
    private static FabricLoader instance;
    private final Map<String, ModContainer> mods = new LinkedHashMap<>();

    public static synchronized FabricLoader getInstance() {
        if (instance == null) instance = new FabricLoader();
        return instance;
    }

    private FabricLoader() {
        try {
            Enumeration<URL> found = FabricLoader.class.getClassLoader().getResources("fabric.mod.json");
            while (found.hasMoreElements()) {
                URL url = found.nextElement();
                if ("file".equals(url.getProtocol())) add(Path.of(url.toURI()).getParent());
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Could not read the class path's mods", e);
        }
        for (String folder : System.getProperty("fabric.addMods", "").split(File.pathSeparator)) {
            if (!folder.isBlank()) add(Path.of(folder));
        }
    }

    private void add(Path root) {
        try {
            JsonObject metadata = JsonParser.parseString(Files.readString(root.resolve("fabric.mod.json"))).getAsJsonObject();
            mods.putIfAbsent(metadata.get("id").getAsString(), new ModContainer(root, metadata));
        } catch (IOException e) {
            throw new UncheckedIOException("Not a mod folder: " + root, e);
        }
    }

    public Optional<ModContainer> getModContainer(String id) {
        return Optional.ofNullable(mods.get(id));
    }

    public boolean isModLoaded(String id) {
        return mods.containsKey(id);
    }

    public Collection<ModContainer> getAllMods() {
        return Collections.unmodifiableCollection(mods.values());
    }

    /** Creates each mod's entrypoint classes for key, through the system (launcher) class loader. */
    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> entrypoints = new ArrayList<>();
        for (ModContainer mod : mods.values()) {
            JsonObject declared = mod.getMetadata().getAsJsonObject("entrypoints");
            JsonArray classes = declared == null ? null : declared.getAsJsonArray(key);
            if (classes == null) continue;
            // Each entry must be a class-name string: the object form and Class::member references
            // that Fabric accepts fail here.
            for (JsonElement name : classes) {
                try {
                    Class<?> entrypoint = Class.forName(name.getAsString(), true, ClassLoader.getSystemClassLoader());
                    entrypoints.add(type.cast(entrypoint.getDeclaredConstructor().newInstance()));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Could not create entrypoint " + name, e);
                }
            }
        }
        return entrypoints;
    }
}
