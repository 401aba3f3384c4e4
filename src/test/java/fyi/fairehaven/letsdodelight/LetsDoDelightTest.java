/*
 * Starts the game through its main entry and checks that exactly the mod's three built-in packs
 * are registered, in the order ingredients, cooking_pot, herbal_brews, each with pack_format 15.
 */
package fyi.fairehaven.letsdodelight;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import com.google.gson.JsonParser;

import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.minecraft.class_2960;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.Test;

class LetsDoDelightTest {
    @Test
    void startingTheGameRegistersTheThreeBuiltInPacks() throws IOException {
        // The game runs the mod through the main entrypoint its fabric.mod.json declares.
        Main.main(new String[0]);

        // Comparing lists makes registration order part of the check, so this holds only while
        // BUILTIN_PACKS keeps insertion order.
        assertEquals(List.of(new class_2960("letsdodelight", "ingredients"), new class_2960("letsdodelight", "cooking_pot"),
                new class_2960("letsdodelight", "herbal_brews")), List.copyOf(ResourceManagerHelper.BUILTIN_PACKS.keySet()));
        // Reads pack.mcmeta at the root of each registered pack path.
        for (Path pack : ResourceManagerHelper.BUILTIN_PACKS.values()) {
            assertEquals(15, JsonParser.parseString(Files.readString(pack.resolve("pack.mcmeta")))
                    .getAsJsonObject().getAsJsonObject("pack").get("pack_format").getAsInt());
        }
    }
}
