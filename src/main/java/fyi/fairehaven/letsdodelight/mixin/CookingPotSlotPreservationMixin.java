/*
 * Makes farm_and_charm cooking-pot crafts take each recipe ingredient from the slot planned for
 * it. At HEAD of craft, CookingPotSlotPlan.assign fills potSlots with one slot per ingredient, and
 * craft is cancelled when no plan exists. As craft iterates, the Iterator.next redirect advances
 * potIngredient. The method_8093 redirect then matches only the exact stack in the slot planned
 * for the current ingredient. All three fields are per-block-entity state, reset on every craft
 * call.
 */
package fyi.fairehaven.letsdodelight.mixin;

import fyi.fairehaven.letsdodelight.compat.CookingPotSlotPlan;

import java.util.Arrays;
import java.util.Iterator;

import net.minecraft.class_1263;
import net.minecraft.class_1799;
import net.minecraft.class_1856;
import net.minecraft.class_1860;
import net.minecraft.class_5455;
import net.satisfy.farm_and_charm.core.recipe.CookingPotRecipe;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(targets = "net.satisfy.farm_and_charm.core.block.entity.CookingPotBlockEntity", remap = false)
public abstract class CookingPotSlotPreservationMixin {
    /**
     * Maps ingredient index to planned slot, with -1 where nothing is planned; the six entries
     * bound how many ingredients the check can resolve.
     */
    @Unique private final int[] letsdodelight$potSlots = new int[6];
    /**
     * Starts at -1 so that the first next() call moves it to index 0.
     */
    @Unique private int letsdodelight$potIngredient = -1;
    @Unique private boolean letsdodelight$potPlanReady;

    @Inject(method = "craft", at = @At("HEAD"), cancellable = true)
    private void letsdodelight$preflightSlots(
            class_1860<?> recipe,
            class_5455 registries,
            CallbackInfo ci
    ) {
        // The reset happens before the recipe-type check, so a craft with any other recipe type
        // leaves potPlanReady false and the matcher falls back to the plain method_8093 test.
        Arrays.fill(letsdodelight$potSlots, -1);
        letsdodelight$potIngredient = -1;
        letsdodelight$potPlanReady = false;
        if (!(recipe instanceof CookingPotRecipe)) return;
        // A failed plan cancels craft at its head, so the body never runs and nothing is consumed.
        if (!CookingPotSlotPlan.assign(
                (class_1263) this, recipe.method_8117(), letsdodelight$potSlots
        )) ci.cancel();
        else letsdodelight$potPlanReady = true;
    }

    @Redirect(method = "craft", at = @At(value = "INVOKE", target = "Ljava/util/Iterator;next()Ljava/lang/Object;"))
    private Object letsdodelight$nextPotIngredient(
            Iterator<?> iterator
    ) {
        Object ingredient = iterator.next();
        letsdodelight$potIngredient++;
        return ingredient;
    }

    @Redirect(method = "craft", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1856;method_8093(Lnet/minecraft/class_1799;)Z"))
    private boolean letsdodelight$onlyPlannedSlot(
            class_1856 ingredient,
            class_1799 stack
    ) {
        if (!letsdodelight$potPlanReady) return ingredient.method_8093(stack);
        int ingredientIndex = letsdodelight$potIngredient;
        // An index past 5, or a counter that never advanced, matches nothing instead of reading
        // outside the array.
        if (ingredientIndex < 0 || ingredientIndex >= letsdodelight$potSlots.length) return false;
        int slot = letsdodelight$potSlots[ingredientIndex];
        if (slot < 0 || slot >= 6) return false;
        var inventory = (class_1263) this;
        // The == test compares identity, so an equal-looking stack in another slot is refused; for
        // example, if ingredient 1 is planned for slot 4, a match against the stack in slot 2
        // returns false.
        return stack == inventory.method_5438(slot) && ingredient.method_8093(stack);
    }
}
