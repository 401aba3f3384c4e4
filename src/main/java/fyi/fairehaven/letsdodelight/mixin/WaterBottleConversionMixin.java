/*
 * Adjusts two recipes of the targeted recipe class, picked out by their id string. The constructor
 * hook gives the water bottle recipe's output a water potion tag. method_8111 then replaces the
 * leftovers slot by slot, choosing each from the recipe id and the slot's item, and the first
 * matching branch wins.
 */
package fyi.fairehaven.letsdodelight.mixin;

import fyi.fairehaven.letsdodelight.compat.BottleReturns;

import net.minecraft.class_1263;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1856;
import net.minecraft.class_2371;
import net.minecraft.class_2960;
import net.minecraft.class_6862;
import net.minecraft.class_7710;
import net.minecraft.class_7924;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(targets = "net.minecraft.class_1867", remap = false)
public abstract class WaterBottleConversionMixin {

    private static final String LETSDODELIGHT_WATER_RECIPE = "letsdodelight:water_bottles_from_bucket";
    private static final String FARMERS_DELIGHT_WHEAT_DOUGH_RECIPE = "letsdodelight:wheat_dough_from_water";
    /**
     * The item tag c:buckets/water, used to recognise water buckets in the dough recipe.
     */
    @Unique
    private static final class_6862<class_1792> LETSDODELIGHT_WATER_BUCKETS =
            class_6862.method_40092(class_7924.field_41197, new class_2960("c", "buckets/water"));

    @Shadow
    @Final
    private class_2960 field_9048;

    @Shadow
    @Final
    private class_1799 field_9050;

    @Inject(method = "<init>", at = @At("RETURN"))
    private void letsdodelight$markWaterBottleOutput(
            final class_2960 recipeId,
            final String category,
            final class_7710 placementHint,
            final class_1799 output,
            final class_2371<class_1856> ingredients,
            final CallbackInfo info
    ) {
        // Runs once for each constructed recipe. Ids are compared in string form, and any other
        // recipe is left unchanged.
        if (LETSDODELIGHT_WATER_RECIPE.equals(recipeId.toString())) {
            // Tag the output as a water potion (`minecraft:water`).
            this.field_9050.method_7948().method_10582("Potion", "minecraft:water");
        }
    }

    public class_2371<class_1799> method_8111(final class_1263 inventory) {
        // Same size as the inventory and filled with the empty stack, so a slot that no branch
        // handles leaves nothing.
        final class_2371<class_1799> result = class_2371.method_10213(inventory.method_5439(), class_1799.field_8037);
        final String recipeName = this.field_9048.toString();
        final boolean isWaterRecipe = LETSDODELIGHT_WATER_RECIPE.equals(recipeName);
        final boolean isDoughRecipe = FARMERS_DELIGHT_WHEAT_DOUGH_RECIPE.equals(recipeName);
        // Caps the water potions at two per craft. With empty bottles in slots 0, 1 and 4, slots 0
        // and 1 become water potions, and slot 4 falls through to the later branches.
        int bottlesMade = 0;

        for (int i = 0; i < result.size(); ++i) {
            final class_1799 stack = inventory.method_5438(i);
            if (stack.method_7960()) {
                continue;
            }

            final class_1792 item = stack.method_7909();

            // Branch order matters: a stack taken by an earlier branch is not checked again, so in
            // the dough recipe a tagged water bucket stays a bucket even when a later branch would
            // also match it.
            if (isWaterRecipe && item == class_1802.field_8469 && bottlesMade < 2) {

                // Empty bottles come back as water potions.
                final class_1799 waterBottle = new class_1799(class_1802.field_8574);
                waterBottle.method_7948().method_10582("Potion", "minecraft:water");
                result.set(i, waterBottle);
                bottlesMade++;
            // the dough recipe leaves tagged water buckets in place
            } else if (isDoughRecipe && stack.method_31573(LETSDODELIGHT_WATER_BUCKETS)) {
                result.set(i, stack.method_7972());
            // water (dough recipe only) and milk leave an empty bottle
            } else if ((isDoughRecipe && BottleReturns.water(stack)) || BottleReturns.milk(stack)) {
                result.set(i, new class_1799(class_1802.field_8469));
            } else if (item.method_7857()) {
                // Other items leave their crafting remainder.
                result.set(i, new class_1799(item.method_7858()));
            }
        }

        return result;
    }
}
