/* Stand-in for Fabric Loader's ModContainer: a mod's root folder and its fabric.mod.json. */
package net.fabricmc.loader.api;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Optional;

import com.google.gson.JsonObject;

public final class ModContainer {
    private final Path root;
    private final JsonObject metadata;

    ModContainer(Path root, JsonObject metadata) {
        this.root = root;
        this.metadata = metadata;
    }

    /** The mod's fabric.mod.json as read; it stands in for Fabric's ModMetadata. */
    public JsonObject getMetadata() {
        return metadata;
    }

    public Optional<Path> findPath(String file) {
        Path path = root.resolve(file);
        return Files.exists(path) ? Optional.of(path) : Optional.empty();
    }
}
