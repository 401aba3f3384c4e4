/*
 * Checks that the cooking pot and crafting bowl take each recipe ingredient from a slot of its own
 * and turn each water or milk bottle they use into a glass bottle dropped into the world. Each
 * test builds its block entity with TestGame.placed so it has a fresh world. It fills numbered
 * slots, runs one craft or tick, and then reads the emptied inputs, the output slot and the
 * dropped glass count.
 */
package fyi.fairehaven.letsdodelight;

import static fyi.fairehaven.letsdodelight.TestGame.ORIGIN;
import static fyi.fairehaven.letsdodelight.TestGame.dropped;
import static fyi.fairehaven.letsdodelight.TestGame.placed;
import static fyi.fairehaven.letsdodelight.TestGame.waterBottles;
import static fyi.fairehaven.letsdodelight.TestGame.waterIngredient;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1856;
import net.minecraft.class_1867;
import net.minecraft.class_2371;
import net.minecraft.class_2960;
import net.satisfy.farm_and_charm.core.block.entity.CookingPotBlockEntity;
import net.satisfy.farm_and_charm.core.block.entity.CraftingBowlBlockEntity;
import net.satisfy.farm_and_charm.core.recipe.CookingPotRecipe;

import org.junit.jupiter.api.Test;

import vectorwing.farmersdelight.common.registry.ModItems;

class FarmAndCharmPotAndBowlTest {
    /**
     * Either the carrot in slot 0 or the wheat in slot 1 satisfies this, so next to CARROT the
     * match works only if the carrot is kept for CARROT and this takes the wheat.
     */
    private static final class_1856 CARROT_OR_WHEAT = class_1856.method_8091(class_1802.field_8179, class_1802.field_8861);
    private static final class_1856 CARROT = class_1856.method_8091(class_1802.field_8179);
    private static final class_1856 MILK = class_1856.method_8091(ModItems.MILK_BOTTLE);

    @Test
    void potTakesEachIngredientFromItsPlannedSlotAndReturnsBottlesAsGlass() {
        CookingPotBlockEntity pot = placed(new CookingPotBlockEntity(ORIGIN));
        pot.method_5447(0, new class_1799(class_1802.field_8179));
        pot.method_5447(1, new class_1799(class_1802.field_8861));
        pot.method_5447(2, waterBottles(1));
        pot.method_5447(3, new class_1799(ModItems.MILK_BOTTLE));

        // First fit would give the carrot to the first ingredient and find none for the second.
        pot.craft(new CookingPotRecipe(new class_1799(ModItems.WHEAT_DOUGH), CARROT_OR_WHEAT, CARROT, waterIngredient(), MILK), null);

        // Slots 0 to 3 hold one item each, so they are all empty only if each ingredient took its
        // own slot.
        for (int slot = 0; slot < 4; slot++) assertTrue(pot.method_5438(slot).method_7960(), "slot " + slot);
        assertEquals(ModItems.WHEAT_DOUGH, pot.method_5438(7).method_7909());
        // One water bottle and one milk bottle were used, so two glass bottles are expected on the
        // ground.
        assertEquals(2, dropped(pot, class_1802.field_8469));
    }

    @Test
    void potLeavesEverythingWhenIngredientsCannotHaveSlotsOfTheirOwn() {
        CookingPotBlockEntity pot = placed(new CookingPotBlockEntity(ORIGIN));
        // Two carrots share one slot, so two CARROT ingredients have enough carrots but not two
        // slots of their own.
        pot.method_5447(0, new class_1799(class_1802.field_8179, 2));

        pot.craft(new CookingPotRecipe(new class_1799(ModItems.WHEAT_DOUGH), CARROT, CARROT), null);

        // Both carrots remain and slot 7 stays empty: a failed slot plan consumes nothing and
        // makes no output.
        assertEquals(2, pot.method_5438(0).method_7947());
        assertTrue(pot.method_5438(7).method_7960());
    }

    @Test
    void bowlReturnsOneGlassPerBottleUsedAndNoBottleRemainderOfItsOwn() {
        CraftingBowlBlockEntity bowl = placed(new CraftingBowlBlockEntity(ORIGIN));
        bowl.method_5447(0, waterBottles(1));
        bowl.method_5447(1, new class_1799(ModItems.MILK_BOTTLE));
        bowl.method_5447(2, new class_1799(class_1802.field_8861));
        // Ingredients are listed in the same order as slots 0 to 2, and the recipe is set straight
        // on the bowl's recipe field before the tick.
        class_2371<class_1856> ingredients = class_2371.method_10211();
        ingredients.add(waterIngredient());
        ingredients.add(MILK);
        ingredients.add(class_1856.method_8091(class_1802.field_8861));
        bowl.recipe = new class_1867(new class_2960("farm_and_charm", "dough"), "", null, new class_1799(ModItems.WHEAT_DOUGH), ingredients);

        // One tick with the recipe already set is expected to finish the craft; the block state
        // argument is null.
        bowl.tick(bowl.method_10997(), ORIGIN, null, bowl);

        for (int slot = 0; slot < 3; slot++) assertTrue(bowl.method_5438(slot).method_7960(), "slot " + slot);
        assertEquals(ModItems.WHEAT_DOUGH, bowl.method_5438(4).method_7909());
        // Exactly two, one per bottle consumed; a bottle remainder added by the bowl on top of the
        // recipe's would make three or more.
        assertEquals(2, dropped(bowl, class_1802.field_8469));
    }
}
