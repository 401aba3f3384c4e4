/*
 * Replaces the ingredient-consuming forEach in the tick of the farm_and_charm crafting bowl so
 * that bottles used as water or milk come back out. It counts water and milk units in slots 0 to 3
 * and runs the original consumer unchanged. For each slot it then hands the before-counts and the
 * current stack to BottleReturns.returnConsumedBottles and logs the totals. getRemainderItem is
 * short-circuited to empty for ingredient bottles, so those bottles come back only through this
 * return path.
 */
package fyi.fairehaven.letsdodelight.mixin;

import fyi.fairehaven.letsdodelight.compat.BottleReturns;
import fyi.fairehaven.letsdodelight.compat.RuntimeTrace;

import java.util.function.Consumer;

import net.minecraft.class_1263;
import net.minecraft.class_1799;
import net.minecraft.class_1856;
import net.minecraft.class_2371;
import net.minecraft.class_2586;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(targets = "net.satisfy.farm_and_charm.core.block.entity.CraftingBowlBlockEntity", remap = false)
public abstract class CraftingBowlBottleReturnMixin {
    @Redirect(method = "tick", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_2371;forEach(Ljava/util/function/Consumer;)V"))
    private void letsdodelight$consumeCraft(
            class_2371<class_1856> requirements,
            Consumer<class_1856> consumer
    ) {
        var inventory = (class_1263) this;
        // The snapshots must be taken before the consumer runs, because afterwards the stacks are
        // already reduced.
        int[] water = new int[4], milk = new int[4];
        for (int i = 0; i < 4; i++) {
            class_1799 stack = inventory.method_5438(i);
            water[i] = BottleReturns.waterCount(stack);
            milk[i] = BottleReturns.milkCount(stack);
        }

        requirements.forEach(consumer);
        int consumed = 0, successes = 0;
        for (int i = 0; i < 4; i++) {
            class_1799 stack = inventory.method_5438(i);
            // Math.max stops a slot whose count rose from lowering the total; for example, water
            // going from 3 to 1 with milk unchanged adds 2.
            consumed += Math.max(0, water[i] - BottleReturns.waterCount(stack))
                    + Math.max(0, milk[i] - BottleReturns.milkCount(stack));
            // The int returned for each slot is summed and reported as spawn_successes in the
            // trace line.
            successes += BottleReturns.returnConsumedBottles(
                    (class_2586) (Object) this, water[i], milk[i], stack
            );
        }
        RuntimeTrace.emit("BOWL completed recipe ingredients=" + requirements.size()
                + " consumed_bottles=" + consumed + " spawn_successes=" + successes);
    }

    @Inject(method = "getRemainderItem", at = @At("HEAD"), cancellable = true)
    private void letsdodelight$suppressBottleRemainder(
            class_1799 stack,
            CallbackInfoReturnable<class_1799> cir
    ) {
        // Any other stack falls through to the original getRemainderItem.
        if (BottleReturns.ingredientBottle(stack)) cir.setReturnValue(class_1799.field_8037);
    }

}
