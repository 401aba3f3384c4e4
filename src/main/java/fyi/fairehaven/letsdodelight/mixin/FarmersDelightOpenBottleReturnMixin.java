/*
 * Tracks bottles used up by processCooking in the Farmer's Delight cooking pot and makes sure each
 * one comes back as a field_8469 item. At HEAD it packs the water and milk counts of the six slots
 * into two longs and opens a processing window. The getRecipeRemainder redirect turns the
 * remainder of water stacks into field_8469, and ejectIngredientRemainder tries a DirectionalDrop
 * spawn for field_8469 remainders, counting them while the window is open. At RETURN, only on a
 * true result, it compares before and after counts and ejects extra glass for consumed bottles the
 * remainder path did not cover.
 */
package fyi.fairehaven.letsdodelight.mixin;

import fyi.fairehaven.letsdodelight.compat.BottleReturns;
import fyi.fairehaven.letsdodelight.compat.DirectionalDrop;
import fyi.fairehaven.letsdodelight.compat.RuntimeTrace;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2586;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import vectorwing.farmersdelight.common.block.entity.CookingPotBlockEntity;
import vectorwing.farmersdelight.common.crafting.CookingPotRecipe;
import vectorwing.farmersdelight.refabricated.inventory.ItemStackHandler;

@Mixin(targets = "vectorwing.farmersdelight.common.block.entity.CookingPotBlockEntity", remap = false)
public abstract class FarmersDelightOpenBottleReturnMixin {
    /**
     * Slot i's water count lives in bits 8*i to 8*i+7, capped at 255, and milkCounts uses the same
     * layout.
     */
    @Unique private long letsdodelight$waterCounts;
    @Unique private long letsdodelight$milkCounts;
    /**
     * Counts field_8469 items seen by ejectIngredientRemainder during the current processCooking
     * call, whether DirectionalDrop spawned them or the original handling placed them.
     */
    @Unique private int letsdodelight$glassSuccesses;
    /**
     * True only between the HEAD and RETURN hooks, so remainders ejected outside processCooking
     * are not counted.
     */
    @Unique private boolean letsdodelight$processing;

    @Inject(method = "processCooking", at = @At("HEAD"))
    private void letsdodelight$capture(
            CookingPotRecipe recipe,
            CookingPotBlockEntity pot,
            CallbackInfoReturnable<Boolean> cir
    ) {
        // All four fields are reset on every call so that a previous craft's counts or successes
        // cannot carry into this one.
        letsdodelight$processing = true;
        letsdodelight$waterCounts = 0L;
        letsdodelight$milkCounts = 0L;
        letsdodelight$glassSuccesses = 0;
        ItemStackHandler inventory = ((CookingPotBlockEntity) (Object) this).getInventory();
        for (int i = 0; i < 6; i++) {
            var stack = inventory.getStackInSlot(i);
            // Math.min(255, ...) keeps each count inside its byte, because a larger value would
            // spill into the next slot's lane.
            letsdodelight$waterCounts |= (long) Math.min(
                    255, BottleReturns.waterCount(stack)
            ) << (i * 8);
            letsdodelight$milkCounts |= (long) Math.min(
                    255, BottleReturns.milkCount(stack)
            ) << (i * 8);
        }
    }

    @Redirect(method = "processCooking", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1799;getRecipeRemainder()Lnet/minecraft/class_1799;"))
    private class_1799 letsdodelight$waterRemainder(
            class_1799 stack
    ) {
        // Water stacks yield a fresh field_8469 stack whatever their own recipe remainder is,
        // while other stacks keep the original getRecipeRemainder.
        return BottleReturns.water(stack) ? new class_1799(class_1802.field_8469)
                : stack.getRecipeRemainder();
    }

    @Inject(method = "ejectIngredientRemainder", at = @At("HEAD"), cancellable = true)
    private void letsdodelight$redirectGlass(
            class_1799 remainder,
            CallbackInfo ci
    ) {
        // Null, empty and non-field_8469 remainders return early, so the original ejection handles
        // them and they are not counted.
        if (remainder == null || remainder.method_7960()
                || remainder.method_7909() != class_1802.field_8469) return;
        class_2586 pot = (class_2586) (Object) this;
        boolean spawned = DirectionalDrop.spawnBottle(
                pot.method_10997(), pot.method_11016(), remainder
        );
        // The original handling is cancelled only after a successful spawn; otherwise it still
        // places the remainder, so the glass is counted either way.
        if (letsdodelight$processing)
            letsdodelight$glassSuccesses += remainder.method_7947();
        if (spawned) ci.cancel();
        RuntimeTrace.emit("FD-POT remainder glass="
                + remainder.method_7947() + " spawned=" + spawned);
    }

    @Inject(method = "processCooking", at = @At("RETURN"))
    private void letsdodelight$reconcile(
            CookingPotRecipe recipe,
            CookingPotBlockEntity pot,
            CallbackInfoReturnable<Boolean> cir
    ) {
        letsdodelight$processing = false;
        // A false or null result means no reconciliation is done, and processing has already been
        // cleared so it does not stay true.
        if (!Boolean.TRUE.equals(cir.getReturnValue()))
            return;
        ItemStackHandler inventory = ((CookingPotBlockEntity) (Object) this).getInventory();
        int consumed = 0;
        for (int i = 0; i < 6; i++) {
            // Slot i is unpacked with the same 8*i shift that was used when packing.
            int waterBefore = (int) ((letsdodelight$waterCounts >>> (8 * i)) & 0xFF);
            int milkBefore = (int) ((letsdodelight$milkCounts >>> (8 * i)) & 0xFF);
            var stack = inventory.getStackInSlot(i);
            consumed += Math.max(0, waterBefore - BottleReturns.waterCount(stack))
                    + Math.max(0, milkBefore - BottleReturns.milkCount(stack));
        }
        // Glass already counted by ejectIngredientRemainder is subtracted; for example, 3 consumed
        // with 1 counted leaves 2 to eject, and a count above consumed gives 0.
        int originalNeeded = Math.max(0, consumed - letsdodelight$glassSuccesses);
        int recovered = 0;
        // Each ejectGlass call is tried once, and any that fail are reported as missing in the
        // trace rather than retried.
        for (int i = 0; i < originalNeeded; i++)
            if (BottleReturns.ejectGlass((class_2586) (Object) this)) recovered++;
        RuntimeTrace.emit("FD-POT craft consumed_bottles=" + consumed
                + " original_glass_spawned=" + letsdodelight$glassSuccesses
                + " recovered=" + recovered
                + " missing=" + Math.max(0, originalNeeded - recovered));
    }
}
