/*
 * After method_12826 of class_2955 returns, passes the shadowed field_13348 and field_13350,
 * together with the recipe, to RecipeBookWaterSupport.completeFDCookingPotPlacement. That helper
 * finishes the water-related placement after the normal pass. When the runtime class of
 * field_13348 is Farmer's Delight's CookingPotMenu, a trace line first records the recipe class
 * and craftAll.
 */
package fyi.fairehaven.letsdodelight.mixin;

import fyi.fairehaven.letsdodelight.compat.RecipeBookWaterSupport;
import fyi.fairehaven.letsdodelight.compat.RuntimeTrace;

import net.minecraft.class_1661;
import net.minecraft.class_1729;
import net.minecraft.class_1860;
import net.minecraft.class_3222;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(targets = "net.minecraft.class_2955", remap = false)
public abstract class FDCookingPotInputFillerMixin {
    @Shadow protected class_1729 field_13348;
    @Shadow protected class_1661 field_13350;

    @Inject(method = "method_12826", at = @At("RETURN"))
    private void letsdodelight$completeWaterBookTransfer(
            class_3222 player, class_1860<?> recipe, boolean craftAll,
            CallbackInfo ci
    ) {
        // The class is matched by name rather than instanceof, which leaves this file without a
        // type reference to CookingPotMenu; a null field simply skips the trace.
        if (field_13348 != null && field_13348.getClass().getName().equals(
                "vectorwing.farmersdelight.common.block.entity.container.CookingPotMenu"
        )) RuntimeTrace.emit("BOOK server InputSlotFiller completed vanilla pass; recipe="
                + (recipe == null ? "null" : recipe.getClass().getName())
                + " craftAll=" + craftAll);
        // This runs whether or not a trace was written, so the helper sees every completion,
        // including those with a null recipe.
        RecipeBookWaterSupport.completeFDCookingPotPlacement(field_13348, field_13350, recipe);
    }
}
