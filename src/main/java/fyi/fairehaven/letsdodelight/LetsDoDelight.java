/*
 * Registers three built-in resource packs from this mod's own container as always enabled, checks
 * which of a fixed list of mod ids are loaded, and logs both results. Only packs whose
 * registration succeeded are named in the log. A final notice is logged unless the first listed id
 * and at least one id from hasLetsDo's group are both loaded.
 */
package fyi.fairehaven.letsdodelight;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.fabric.api.resource.ResourcePackActivationType;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.api.ModContainer;
import net.minecraft.class_2960;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class LetsDoDelight implements ModInitializer {
    public static final String MOD_ID = "letsdodelight";
    public static final Logger LOGGER = LoggerFactory.getLogger("Let's Do Delight");

    @Override
    public void onInitialize() {
        // orElseThrow raises NoSuchElementException when no container is registered under MOD_ID,
        // which aborts initialization.
        ModContainer self = FabricLoader.getInstance().getModContainer(MOD_ID).orElseThrow();
        List<String> packs = new ArrayList<>();
        for (String path : new String[] {"ingredients", "cooking_pot", "herbal_brews"}) {
            if (registerPack(self, path)) packs.add(path);
        }

        List<String> detected = new ArrayList<>();
        for (String id : new String[] {"farmersdelight", "farm_and_charm", "bakery", "brewery",
                "candlelight", "beachparty", "vinery", "rusticdelight", "polymorph"}) {
            if (FabricLoader.getInstance().isModLoaded(id)) detected.add(id);
        }
        LOGGER.info("Let's Do Delight compatibility packs active: {}", String.join(", ", packs));
        LOGGER.info("Detected supported mods: {}", detected.isEmpty() ? "none" : String.join(", ", detected));
        // For example, with only "polymorph" loaded, the first test alone makes the condition true
        // and the notice is logged.
        if (!FabricLoader.getInstance().isModLoaded("farmersdelight") || !hasLetsDo()) {
            LOGGER.info("No complete Let's Do ↔ Farmer's Delight pair is present; Let's Do Delight will remain harmlessly idle where targets are absent.");
        }
    }

    /**
     * Checks six of the nine detected ids (it leaves out farmersdelight, rusticdelight and
     * polymorph) and returns as soon as one is loaded.
     */
    private static boolean hasLetsDo() {
        for (String id : new String[] {"farm_and_charm", "bakery", "brewery", "candlelight", "beachparty", "vinery"}) {
            if (FabricLoader.getInstance().isModLoaded(id)) return true;
        }
        return false;
    }

    /**
     * The pack identifier uses MOD_ID as namespace and the folder name as path; a false result is
     * both logged and returned so the caller can leave the pack out of its list.
     */
    private static boolean registerPack(ModContainer self, String path) {
        boolean ok = ResourceManagerHelper.registerBuiltinResourcePack(
                new class_2960(MOD_ID, path), self, ResourcePackActivationType.ALWAYS_ENABLED);
        if (!ok) LOGGER.warn("Could not register built-in compatibility pack {}", path);
        return ok;
    }
}
