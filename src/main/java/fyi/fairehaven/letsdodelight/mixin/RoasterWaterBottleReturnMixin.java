/*
 * Returns bottles for water used up by the farm_and_charm roaster's craft. At HEAD it stores each
 * slot's water count from BottleReturns in beforeWater. At TAIL it passes each slot's stored count
 * and current stack to BottleReturns.returnConsumedWater.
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

@Mixin(targets = "net.satisfy.farm_and_charm.core.block.entity.RoasterBlockEntity", remap = false)
public abstract class RoasterWaterBottleReturnMixin {
    /**
     * Holds a per-slot snapshot that is overwritten at every craft HEAD and read only by the TAIL
     * hook of the same call.
     */
    @Unique private final int[] letsdodelight$beforeWater = new int[6];

    @Inject(method = "craft", at = @At("HEAD"))
    private void letsdodelight$captureWater(CallbackInfo ci) {
        var inventory = (class_1263) this;
        for (int slot = 0; slot < 6; slot++) {
            class_1799 stack = inventory.method_5438(slot);
            letsdodelight$beforeWater[slot] = BottleReturns.waterCount(stack);
        }
    }

    @Inject(method = "craft", at = @At("TAIL"))
    private void letsdodelight$returnConsumedWater(CallbackInfo ci) {
        var inventory = (class_1263) this;
        class_2586 roaster = (class_2586) (Object) this;
        // A cancelled craft never reaches TAIL, so snapshots are compared only after the craft
        // body has run.
        for (int slot = 0; slot < 6; slot++) {
            class_1799 stack = inventory.method_5438(slot);
            BottleReturns.returnConsumedWater(roaster, letsdodelight$beforeWater[slot], stack);
        }
    }
}
