/*
 * Checks that the tea kettle takes each ingredient from a slot planned for it, puts its output in
 * slot 0, and drops glass for both the milk and the water bottle. A second case shows that three
 * CARROT ingredients with only two carrots consume nothing and make no output. The kettle is built
 * with TestGame.placed and keeps its state between the two cases, so its output slot is cleared in
 * between.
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
import net.satisfy.herbalbrews.core.blocks.entity.TeaKettleBlockEntity;
import net.satisfy.herbalbrews.core.recipe.TeaKettleRecipe;

import org.junit.jupiter.api.Test;

import vectorwing.farmersdelight.common.registry.ModItems;

class TeaKettleTest {
    private static final class_1856 CARROT = class_1856.method_8091(class_1802.field_8179);
    /**
     * Used only as the recipe output; the test checks just that its item lands in slot 0.
     */
    private static final class_1799 TEA = new class_1799(ModItems.WHEAT_DOUGH);

    @Test
    void kettleUsesPlannedSlotsDropsRemaindersAndReturnsWaterBottlesAsGlass() {
        TeaKettleBlockEntity kettle = placed(new TeaKettleBlockEntity(ORIGIN));
        kettle.method_5447(1, new class_1799(class_1802.field_8179));
        kettle.method_5447(2, new class_1799(class_1802.field_8861));
        kettle.method_5447(3, new class_1799(ModItems.MILK_BOTTLE));
        kettle.method_5447(4, waterBottles(1));

        // First fit would give the carrot to the first ingredient and find none for the second.
        kettle.craft(new TeaKettleRecipe(TEA, class_1856.method_8091(class_1802.field_8179, class_1802.field_8861), CARROT,
                class_1856.method_8091(ModItems.MILK_BOTTLE), waterIngredient()));

        // Input slots 1 to 4 each held one item, so all must be empty.
        for (int slot = 1; slot <= 4; slot++) assertTrue(kettle.method_5438(slot).method_7960(), "slot " + slot);
        assertEquals(ModItems.WHEAT_DOUGH, kettle.method_5438(0).method_7909());
        // Glass from the milk bottle and the water bottle.
        assertEquals(2, dropped(kettle, class_1802.field_8469));

        // Clears the output so the final check sees only the second craft.
        kettle.method_5447(0, class_1799.field_8037);
        kettle.method_5447(1, new class_1799(class_1802.field_8179));
        // Carrots in slots 1 and 5, one short of the three CARROT ingredients.
        kettle.method_5447(5, new class_1799(class_1802.field_8179));
        // No canCraft call here; craft itself must decline.
        kettle.craft(new TeaKettleRecipe(TEA, CARROT, CARROT, CARROT));
        // Slots 1 and 5 still sum to 2 carrots, so nothing was taken.
        assertEquals(2, kettle.method_5438(1).method_7947() + kettle.method_5438(5).method_7947());
        assertTrue(kettle.method_5438(0).method_7960());
    }
}
