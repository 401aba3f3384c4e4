/*
 * Makes the farm_and_charm cooking pot hand back bottles for the water and milk that craft uses
 * up. At HEAD it records how many water and milk units BottleReturns sees in each of the six input
 * slots, packed one byte per slot into two longs. At TAIL it unpacks each slot's counts and lets
 * BottleReturns.returnConsumedBottles compare them with the slot's current stack. A redirect stops
 * craft from treating milk items as having a built-in remainder, so those bottles come only from
 * the TAIL step.
 */
package fyi.fairehaven.letsdodelight.mixin;

import fyi.fairehaven.letsdodelight.compat.BottleReturns;

import net.minecraft.class_1263;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1860;
import net.minecraft.class_2586;
import net.minecraft.class_5455;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(targets = "net.satisfy.farm_and_charm.core.block.entity.CookingPotBlockEntity", remap = false)
public abstract class CookingPotBottleReturnMixin {
    @Unique private long letsdodelight$waterPacked;
    @Unique private long letsdodelight$milkPacked;

    @Inject(method = "craft", at = @At("HEAD"))
    private void letsdodelight$captureBottleCounts(
            class_1860<?> recipe, class_5455 registry, CallbackInfo ci
    ) {
        var inventory = (class_1263) this;
        // Both words are cleared first so that bits left over from the previous craft cannot be
        // ORed into the new counts.
        letsdodelight$waterPacked = 0L; letsdodelight$milkPacked = 0L;
        for (int i = 0; i < 6; i++) {
            class_1799 stack = inventory.method_5438(i);
            // Counts are capped at 255 to fit one 8-bit lane, and slot i occupies bits i*8 to
            // i*8+7, so six slots use 48 of the 64 bits; for example, 3 water in slot 2 sets 3 <<
            // 16.
            letsdodelight$waterPacked |= (long) Math.min(255, BottleReturns.waterCount(stack)) << i * 8;
            letsdodelight$milkPacked |= (long) Math.min(255, BottleReturns.milkCount(stack)) << i * 8;
        }
    }

    @Inject(method = "craft", at = @At("TAIL"))
    private void letsdodelight$emitConsumedBottleRemainders(
            class_1860<?> recipe, class_5455 registry, CallbackInfo ci
    ) {
        var inventory = (class_1263) this;
        var pot = (class_2586) (Object) this;
        for (int i = 0; i < 6; i++) {
            // The >>> shift and & 0xFF mask reverse the packing, so a count that was clamped to
            // 255 at HEAD arrives here as 255.
            BottleReturns.returnConsumedBottles(
                    pot,
                    (int) ((letsdodelight$waterPacked >>> (i * 8)) & 0xFFL),
                    (int) ((letsdodelight$milkPacked >>> (i * 8)) & 0xFFL),
                    inventory.method_5438(i)
            );
        }
    }

    @Redirect(method = "craft", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1792;method_7857()Z"))
    private boolean letsdodelight$skipInternalMilkBottleRemainder(class_1792 item) {
        // For milk items this returns false whatever method_7857 reports, while all other items
        // keep their original answer.
        return !BottleReturns.milkItem(item) && item.method_7857();
    }
}
