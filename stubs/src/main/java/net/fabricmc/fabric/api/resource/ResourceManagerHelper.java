/*
 * Stand-in for Fabric API's ResourceManagerHelper: records the built-in packs that mods register.
 * No resource manager is rebuilt, so nothing reads the packs' files here.
 */
package net.fabricmc.fabric.api.resource;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import net.fabricmc.loader.api.ModContainer;
import net.minecraft.class_2960;

public final class ResourceManagerHelper {
    /** The registered packs by id, with the folder each one is read from. */
    public static final Map<class_2960, Path> BUILTIN_PACKS = new LinkedHashMap<>();

    private ResourceManagerHelper() {}

    /** True when the container holds resourcepacks/&lt;id's path&gt;, which is then recorded. */
    public static boolean registerBuiltinResourcePack(class_2960 id, ModContainer container, ResourcePackActivationType type) {
        Optional<Path> pack = container.findPath("resourcepacks/" + id.method_12832()).filter(Files::isDirectory);
        pack.ifPresent(folder -> BUILTIN_PACKS.put(id, folder));
        return pack.isPresent();
    }
}
