/*
 * Wraps method_7654 of Farmer's Delight's CookingPotMenu so that the class_1662 it fills ends with
 * a water count that includes water already in the pot. The HEAD hook saves the count
 * RecipeBookWaterSupport reads from the input. The RETURN hook writes back that saved value plus
 * the water found in the menu's slots 0 to 5. The two hooks share priorPotions, so they work as a
 * pair around one call.
 */
package fyi.fairehaven.letsdodelight.mixin;

import fyi.fairehaven.letsdodelight.compat.BottleReturns;
import fyi.fairehaven.letsdodelight.compat.RecipeBookWaterSupport;

import net.minecraft.class_1662;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import vectorwing.farmersdelight.refabricated.inventory.ItemStackHandler;

@Mixin(
        targets = "vectorwing.farmersdelight.common.block.entity.container.CookingPotMenu",
        remap = false
)
public abstract class CookingPotBookMenuMixin {
    @Shadow @Final public ItemStackHandler inventory;
    /**
     * Holds the count from the HEAD hook until the RETURN hook of the same method_7654 call.
     */
    @Unique private int letsdodelight$priorPotions;

    @Inject(method = "method_7654", at = @At("HEAD"))
    private void letsdodelight$beforePotIngredients(class_1662 input, CallbackInfo ci) {
        letsdodelight$priorPotions = RecipeBookWaterSupport.totalPotions(input);
    }

    @Inject(method = "method_7654", at = @At("RETURN"))
    private void letsdodelight$afterPotIngredients(class_1662 input, CallbackInfo ci) {
        int delivered = 0;
        // If slots 0 to 5 hold no water, delivered stays 0 and the saved count is put back
        // unchanged.
        for (int slot = 0; slot < 6; slot++)
            delivered += BottleReturns.waterCount(inventory.getStackInSlot(slot));
        // The total is rebuilt from the saved value rather than re-read, so whatever method_7654
        // did to the count is replaced; for example, 2 saved plus 3 in the slots gives 5.
        RecipeBookWaterSupport.totalPotions(input, letsdodelight$priorPotions + delivered);
    }
}
