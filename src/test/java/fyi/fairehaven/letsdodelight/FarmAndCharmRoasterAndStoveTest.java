/*
 * Runs the roaster and the stove through the same two cases. First a four- or three-ingredient
 * recipe is matched slot by slot, and bottles come back as dropped glass. Then three CARROT
 * ingredients meet only two carrots, and canCraft must refuse. Each machine keeps its state
 * between the two cases, so its output slot is cleared before the second one. The roaster's inputs
 * start at slot 0 with output in slot 7, while the stove's inputs start at slot 1 with output in
 * slot 0.
 */
package fyi.fairehaven.letsdodelight;

import static fyi.fairehaven.letsdodelight.TestGame.ORIGIN;
import static fyi.fairehaven.letsdodelight.TestGame.dropped;
import static fyi.fairehaven.letsdodelight.TestGame.placed;
import static fyi.fairehaven.letsdodelight.TestGame.waterBottles;
import static fyi.fairehaven.letsdodelight.TestGame.waterIngredient;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1856;
import net.satisfy.farm_and_charm.core.block.entity.RoasterBlockEntity;
import net.satisfy.farm_and_charm.core.block.entity.StoveBlockEntity;
import net.satisfy.farm_and_charm.core.recipe.CookingPotRecipe;
import net.satisfy.farm_and_charm.core.recipe.StoveRecipe;

import org.junit.jupiter.api.Test;

import vectorwing.farmersdelight.common.registry.ModItems;

class FarmAndCharmRoasterAndStoveTest {
    /**
     * Wheat can fill this, so CARROT can keep the only carrot.
     */
    private static final class_1856 CARROT_OR_WHEAT = class_1856.method_8091(class_1802.field_8179, class_1802.field_8861);
    private static final class_1856 CARROT = class_1856.method_8091(class_1802.field_8179);
    private static final class_1856 MILK = class_1856.method_8091(ModItems.MILK_BOTTLE);
    private static final class_1799 DOUGH = new class_1799(ModItems.WHEAT_DOUGH);

    @Test
    void roasterUsesOneSlotPerIngredientAndDropsRemaindersAndWaterBottlesAsGlass() {
        RoasterBlockEntity roaster = placed(new RoasterBlockEntity(ORIGIN));
        roaster.method_5447(0, new class_1799(class_1802.field_8179));
        roaster.method_5447(1, new class_1799(class_1802.field_8861));
        roaster.method_5447(2, waterBottles(1));
        roaster.method_5447(3, new class_1799(ModItems.MILK_BOTTLE));
        // Same layout as the pot test: carrot, wheat, a water bottle and a milk bottle, one per
        // slot.
        CookingPotRecipe recipe = new CookingPotRecipe(DOUGH, CARROT_OR_WHEAT, CARROT, waterIngredient(), MILK);

        // canCraft must accept exactly the layout that craft then consumes.
        assertTrue(roaster.canCraft(recipe, null));
        roaster.craft(recipe, null);

        for (int slot = 0; slot < 4; slot++) assertTrue(roaster.method_5438(slot).method_7960(), "slot " + slot);
        // Glass from both the water bottle and the milk bottle.
        assertEquals(2, dropped(roaster, class_1802.field_8469));

        // Clears the output so the emptiness check at the end reflects only the second craft.
        roaster.method_5447(7, class_1799.field_8037);
        roaster.method_5447(0, new class_1799(class_1802.field_8179));
        roaster.method_5447(1, new class_1799(class_1802.field_8179));
        // Three ingredients but only two carrots in two slots, so one ingredient has no slot.
        CookingPotRecipe threeCarrots = new CookingPotRecipe(DOUGH, CARROT, CARROT, CARROT);
        assertFalse(roaster.canCraft(threeCarrots, null));
        // craft is called even though canCraft said no, to show that craft itself consumes nothing
        // in this case.
        roaster.craft(threeCarrots, null);
        // The sum over slots 0 and 1 is 2 only if neither carrot was taken.
        assertEquals(2, roaster.method_5438(0).method_7947() + roaster.method_5438(1).method_7947());
        assertTrue(roaster.method_5438(7).method_7960());
    }

    @Test
    void stoveUsesOneSlotPerIngredientAndDropsMilkBottlesAsGlassInsteadOfKeepingThem() {
        StoveBlockEntity stove = placed(new StoveBlockEntity(ORIGIN));
        stove.method_5447(1, new class_1799(class_1802.field_8179));
        stove.method_5447(2, new class_1799(class_1802.field_8861));
        stove.method_5447(3, new class_1799(ModItems.MILK_BOTTLE));
        // No water here; the only bottle is the milk bottle in slot 3.
        StoveRecipe recipe = new StoveRecipe(DOUGH, CARROT_OR_WHEAT, CARROT, MILK);

        assertTrue(stove.canCraft(recipe, null));
        stove.craft(recipe, null);

        for (int slot = 1; slot <= 3; slot++) assertTrue(stove.method_5438(slot).method_7960(), "slot " + slot);
        // The stove writes its output to slot 0.
        assertEquals(ModItems.WHEAT_DOUGH, stove.method_5438(0).method_7909());
        // The one milk bottle comes back as one dropped glass bottle rather than staying in the
        // stove.
        assertEquals(1, dropped(stove, class_1802.field_8469));

        // Clears the output slot so the last assertion checks only the second craft.
        stove.method_5447(0, class_1799.field_8037);
        stove.method_5447(1, new class_1799(class_1802.field_8179));
        stove.method_5447(2, new class_1799(class_1802.field_8179));
        StoveRecipe threeCarrots = new StoveRecipe(DOUGH, CARROT, CARROT, CARROT);
        assertFalse(stove.canCraft(threeCarrots, null));
        stove.craft(threeCarrots, null);
        // Slots 1 and 2 still sum to 2 carrots, so the refused craft took nothing.
        assertEquals(2, stove.method_5438(1).method_7947() + stove.method_5438(2).method_7947());
        assertTrue(stove.method_5438(0).method_7960());
    }
}
