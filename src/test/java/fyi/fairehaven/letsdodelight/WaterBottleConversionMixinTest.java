/*
 * Builds shapeless recipes from the ingredients pack's JSON with small parsers for item, tag,
 * fabric:any and fabric:nbt ingredients, then checks their outputs and remainders. One recipe
 * fills water bottles from a bucket; the other makes dough from a water bucket or a water bottle.
 * A second test checks that another shapeless recipe gives back only milk bottles and leaves its
 * output untagged. The tag c:buckets/water is bound once before all tests from the pack's tag
 * file, because the tag parser reads the registry's bindings when it builds an ingredient.
 */
package fyi.fairehaven.letsdodelight;

import static fyi.fairehaven.letsdodelight.TestGame.waterBottles;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import fyi.fairehaven.letsdodelight.compat.BottleReturns;

import net.fabricmc.fabric.api.recipe.v1.ingredient.DefaultCustomIngredients;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1277;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1856;
import net.minecraft.class_1867;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import vectorwing.farmersdelight.common.registry.ModItems;

class WaterBottleConversionMixinTest {
    private static final class_1792 MILK_BOTTLE = ModItems.MILK_BOTTLE;

    /** Binds c:buckets/water from the ingredients pack, as the game does when it loads the pack. */
    @BeforeAll
    static void bindWaterBucketTag() throws IOException {
        List<class_1792> buckets = new ArrayList<>();
        // Each value is read as a plain item id; an entry written as a JSON object would make
        // getAsString throw.
        read("c/tags/items/buckets/water.json").getAsJsonArray("values")
                .forEach(id -> buckets.add(class_7923.field_41178.method_10223(new class_2960(id.getAsString()))));
        // Binds the tag to the listed items in the item registry, so tag ingredients in the pack's
        // recipes resolve to them.
        class_7923.field_41178.method_40257(Map.of(class_6862.method_40092(class_7924.field_41197, new class_2960("c", "buckets/water")), buckets));
    }

    @Test
    void packRecipesFillThreeBottlesFromOneBucketAndLeaveTheWaterContainers() throws IOException {
        class_1867 water = recipe("water_bottles_from_bucket");
        // The result is built from its item id alone, so the water tag found here is added when
        // the recipe crafts.
        class_1799 output = water.method_8116(grid(), null);
        assertTrue(BottleReturns.water(output));
        class_2371<class_1799> left = water.method_8111(grid(new class_1799(class_1802.field_8705),
                new class_1799(class_1802.field_8469), new class_1799(class_1802.field_8469), new class_1799(class_1802.field_8469)));
        // The bucket leaves this item behind in its slot.
        assertEquals(class_1802.field_8550, left.get(0).method_7909());
        assertTrue(BottleReturns.water(left.get(1)) && BottleReturns.water(left.get(2)));
        // Two glass bottles come back as water bottles and the third slot empties; with the output
        // that makes three bottles from one bucket.
        assertTrue(left.get(3).method_7960());

        class_1867 dough = recipe("wheat_dough_from_water");
        assertEquals(ModItems.WHEAT_DOUGH, dough.method_8116(grid(), null).method_7909());
        // Index 1 follows the ingredient order in the JSON.
        class_1856 waterIngredient = dough.method_8117().get(1);
        class_1799 awkward = new class_1799(class_1802.field_8574);
        awkward.method_7948().method_10582("Potion", "minecraft:awkward");
        assertTrue(waterIngredient.method_8093(new class_1799(class_1802.field_8705)) && waterIngredient.method_8093(waterBottles(1)));
        // The awkward potion is the same item as a water bottle, so only its Potion tag keeps it
        // out.
        assertFalse(waterIngredient.method_8093(awkward));
        // A water bucket used for dough stays behind as a water bucket.
        assertEquals(class_1802.field_8705, dough.method_8111(grid(new class_1799(class_1802.field_8861),
                new class_1799(class_1802.field_8705))).get(1).method_7909());
        // A water bottle used for dough leaves a glass bottle.
        assertEquals(class_1802.field_8469, dough.method_8111(grid(new class_1799(class_1802.field_8861), waterBottles(1))).get(1).method_7909());
    }

    @Test
    void otherShapelessRecipesReturnMilkBottlesOnlyAndLeaveTheirOutputUntagged() {
        class_1867 other = new class_1867(new class_2960("farmersdelight", "milk_bottle"), "", null,
                new class_1799(MILK_BOTTLE), class_2371.method_10211());
        // Unlike the pack's water recipe, this output carries no tag.
        assertNull(other.method_8116(grid(), null).method_7969());
        class_2371<class_1799> left = other.method_8111(grid(new class_1799(MILK_BOTTLE),
                new class_1799(class_1802.field_8469), waterBottles(1)));
        assertEquals(class_1802.field_8469, left.get(0).method_7909());
        // Only the milk bottle gives a glass bottle back; the glass bottle and the water bottle
        // leave nothing.
        assertTrue(left.get(1).method_7960() && left.get(2).method_7960());
    }

    private static class_1277 grid(class_1799... stacks) {
        class_1277 grid = new class_1277(9);
        // Fills the nine slots from 0 in argument order; the rest stay empty.
        for (int slot = 0; slot < stacks.length; slot++) grid.method_5447(slot, stacks[slot]);
        return grid;
    }

    private static JsonObject read(String path) throws IOException {
        // Reads from the letsdodelight mod's resourcepacks/ingredients/data; orElseThrow fails the
        // test if the mod or the file is missing.
        return JsonParser.parseString(Files.readString(FabricLoader.getInstance().getModContainer("letsdodelight").orElseThrow()
                .findPath("resourcepacks/ingredients/data/" + path).orElseThrow())).getAsJsonObject();
    }

    /** Builds the pack's shapeless recipe under the id its path gives, as the game's recipe loader would. */
    private static class_1867 recipe(String name) throws IOException {
        JsonObject json = read("letsdodelight/recipes/" + name + ".json");
        // Only shapeless recipes are handled; any other type fails here instead of being built
        // wrong.
        assertEquals("minecraft:crafting_shapeless", json.get("type").getAsString());
        class_2371<class_1856> inputs = class_2371.method_10211();
        json.getAsJsonArray("ingredients").forEach(ingredient -> inputs.add(ingredient(ingredient)));
        // The result keeps only its item id, with a count of 1; any count or NBT given in the JSON
        // result is ignored.
        return new class_1867(new class_2960("letsdodelight", name), "", null, new class_1799(item(json.getAsJsonObject("result"))), inputs);
    }

    private static class_1856 ingredient(JsonElement element) {
        JsonObject json = element.getAsJsonObject();
        if (json.has("item")) return class_1856.method_8091(item(json));
        if (json.has("tag")) {
            List<class_1792> tagged = new ArrayList<>();
            // The tag is resolved now, from the bindings the registry holds at parse time.
            class_7923.field_41178.method_40286(class_6862.method_40092(class_7924.field_41197, new class_2960(json.get("tag").getAsString())))
                    .forEach(tagged::add);
            return class_1856.method_8091(tagged.toArray(class_1792[]::new));
        }
        // Anything without item or tag must carry fabric:type; without it, get returns null and
        // this line throws.
        if (json.get("fabric:type").getAsString().equals("fabric:any")) {
            List<class_1856> any = new ArrayList<>();
            json.getAsJsonArray("ingredients").forEach(each -> any.add(ingredient(each)));
            return DefaultCustomIngredients.any(any.toArray(class_1856[]::new));
        }
        // Only fabric:any and fabric:nbt are handled; any other type fails this assertion.
        assertEquals("fabric:nbt", json.get("fabric:type").getAsString());
        class_2487 nbt = new class_2487();
        // Every entry is read as a string, so this parser supports only string-valued NBT such as
        // Potion.
        json.getAsJsonObject("nbt").entrySet().forEach(entry -> nbt.method_10582(entry.getKey(), entry.getValue().getAsString()));
        // The base is parsed the same way, recursively, and strict is false when absent.
        return DefaultCustomIngredients.nbt(ingredient(json.get("base")), nbt, json.has("strict") && json.get("strict").getAsBoolean());
    }

    private static class_1792 item(JsonObject json) {
        return class_7923.field_41178.method_10223(new class_2960(json.get("item").getAsString()));
    }
}
