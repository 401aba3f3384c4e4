/*
 * Extends class_1661 so that recipe-book counting and slot lookup also go through the water
 * handling in RecipeBookWaterSupport. After method_7387 fills a class_1662, accountWater adds this
 * inventory's contribution to it. Before method_7371 and method_7395 run, chooseWater may choose a
 * slot itself, and -2 means the original lookup proceeds.
 */
package fyi.fairehaven.letsdodelight.mixin;

import fyi.fairehaven.letsdodelight.compat.RecipeBookWaterSupport;

import net.minecraft.class_1661;
import net.minecraft.class_1662;
import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(targets = "net.minecraft.class_1661", remap = false)
public abstract class CookingPotBookInventoryMixin {

    @Inject(method = "method_7387", at = @At("RETURN"))
    private void letsdodelight$countWaterPotions(class_1662 source, CallbackInfo ci) {
        RecipeBookWaterSupport.accountWater(source, (class_1661) (Object) this);
    }

    @Inject(method = "method_7371", at = @At("HEAD"), cancellable = true)
    private void letsdodelight$bookIndex(
            class_1799 stack,
            CallbackInfoReturnable<Integer> cir
    ) {
        int slot = RecipeBookWaterSupport.chooseWater((class_1661) (Object) this, stack);
        // -2 is the only value that falls through. Any other value, including -1, becomes the
        // return value, and setting it on this cancellable injection skips the original method
        // body.
        if (slot != -2) cir.setReturnValue(slot);
    }

    @Inject(method = "method_7395", at = @At("HEAD"), cancellable = true)
    private void letsdodelight$bookStack(
            class_1799 stack,
            CallbackInfoReturnable<Integer> cir
    ) {
        int slot = RecipeBookWaterSupport.chooseWater((class_1661) (Object) this, stack);
        // This uses the same -2 rule as the hook above, and both lookups share one chooser so they
        // agree on which slot holds a given stack.
        if (slot != -2) cir.setReturnValue(slot);
    }
}
