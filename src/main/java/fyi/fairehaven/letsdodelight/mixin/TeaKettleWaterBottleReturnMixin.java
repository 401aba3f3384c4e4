/*
 * At the head of craft, BottleReturns.waterCount is recorded for inventory slots 1 to 5. At the
 * tail, each saved count goes with that slot's current stack to BottleReturns.returnConsumedWater.
 * Both hooks share beforeWater, so each tail reads the counts captured by the same craft call.
 */
package fyi.fairehaven.letsdodelight.mixin;

import fyi.fairehaven.letsdodelight.compat.BottleReturns;

import net.minecraft.class_1263;
import net.minecraft.class_1799;
import net.minecraft.class_2586;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(targets = "net.satisfy.herbalbrews.core.blocks.entity.TeaKettleBlockEntity", remap = false)
public abstract class TeaKettleWaterBottleReturnMixin {
    /**
     * Entry i - 1 holds the count for slot i, so slot 1 maps to entry 0 and slot 5 to entry 4.
     */
    @Unique
    private final int[] letsdodelight$beforeWater = new int[5];

    @Inject(method = "craft", at = @At("HEAD"))
    private void letsdodelight$captureWater(final CallbackInfo info) {
        final class_1263 inventory = (class_1263) this;
        for (int i = 1; i < 6; i++) {
            class_1799 stack = inventory.method_5438(i);
            letsdodelight$beforeWater[i - 1] = BottleReturns.waterCount(stack);
        }
    }

    // Returns containers for the water consumed from each input slot since the capture.
    @Inject(method = "craft", at = @At("TAIL"))
    private void letsdodelight$returnConsumedWater(final CallbackInfo info) {
        final class_1263 inventory = (class_1263) this;
        final class_2586 blockEntity = (class_2586) (Object) this;
        for (int i = 1; i < 6; i++) {
            class_1799 stack = inventory.method_5438(i);
            BottleReturns.returnConsumedWater(blockEntity, letsdodelight$beforeWater[i - 1], stack);
        }
    }
}
