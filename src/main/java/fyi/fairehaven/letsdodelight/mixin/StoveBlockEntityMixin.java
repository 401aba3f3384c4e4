/*
 * Makes the stove take each ingredient from its own input slot, fixed before anything is consumed.
 * canCraft is vetoed when AssignmentFastPaths.stovePossible finds no plan. The head of craft
 * builds the plan by backtracking over slots 1 to 3, or cancels the craft when no plan exists.
 * Inside craft, each Iterator.next call advances a requirement counter, and each ingredient test
 * accepts only the planned slot's stack. The plan, the counter and the ready flag are therefore
 * state shared by these hooks within one craft call.
 */
package fyi.fairehaven.letsdodelight.mixin;

import fyi.fairehaven.letsdodelight.compat.AssignmentFastPaths;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import net.minecraft.class_1263;
import net.minecraft.class_1799;
import net.minecraft.class_1856;
import net.minecraft.class_5455;
import net.satisfy.farm_and_charm.core.recipe.StoveRecipe;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(targets = "net.satisfy.farm_and_charm.core.block.entity.StoveBlockEntity", remap = false)
public abstract class StoveBlockEntityMixin implements class_1263 {
    /**
     * Planned slot per requirement, in recipe order; only the first recipe-size entries are
     * filled.
     */
    @Unique private final int[] letsdodelight$chosen = new int[3];
    /**
     * Starts at -1 so the first next() call lands on requirement 0.
     */
    @Unique private int letsdodelight$ingredientIndex = -1;
    /**
     * Keeps ingredient tests failing until a full plan has been copied in.
     */
    @Unique private boolean letsdodelight$planReady;

    @Unique
    private class_1263 letsdodelight$inv() {
        return this;
    }

    @Inject(method = "canCraft", at = @At("RETURN"), cancellable = true)
    private void letsdodelight$validate(final StoveRecipe recipe, final class_5455 regs, final CallbackInfoReturnable<Boolean> cir) {
        if (cir.getReturnValueZ() && !this.letsdodelight$possible(recipe)) {
            cir.setReturnValue(false);
        }
    }

    @Inject(method = "craft", at = @At("HEAD"), cancellable = true)
    private void letsdodelight$prepare(final StoveRecipe recipe, final class_5455 regs, final CallbackInfo ci) {
        // Reset first, so a cancelled craft leaves no plan from an earlier call behind.
        Arrays.fill(this.letsdodelight$chosen, -1);
        this.letsdodelight$ingredientIndex = -1;
        this.letsdodelight$planReady = false;

        final int[] mapping = this.letsdodelight$assign(recipe);
        if (mapping == null) {
            ci.cancel();
            return;
        }
        System.arraycopy(mapping, 0, this.letsdodelight$chosen, 0, mapping.length);
        this.letsdodelight$planReady = true;
    }

    /**
     * Assumes craft calls next() once per requirement, in the same order the plan was built in.
     */
    @Redirect(method = "craft", at = @At(value = "INVOKE", target = "Ljava/util/Iterator;next()Ljava/lang/Object;"))
    private Object letsdodelight$nextRequirement(final Iterator<?> iterator) {
        final Object next = iterator.next();
        this.letsdodelight$ingredientIndex++;
        return next;
    }

    @Redirect(method = "craft", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1856;method_8093(Lnet/minecraft/class_1799;)Z"))
    private boolean letsdodelight$matchSelectedSlot(final class_1856 ingredient, final class_1799 stack) {
        if (!this.letsdodelight$planReady
                || this.letsdodelight$ingredientIndex < 0
                || this.letsdodelight$ingredientIndex >= this.letsdodelight$chosen.length) {
            return false;
        }

        final int slot = this.letsdodelight$chosen[this.letsdodelight$ingredientIndex];
        // Compares by identity, so only the stack object held in the planned slot passes, even
        // when another slot holds an equal item.
        return stack == this.letsdodelight$inv().method_5438(slot) && ingredient.method_8093(stack);
    }

    @Unique
    private int[] letsdodelight$assign(final StoveRecipe recipe) {
        if (recipe == null) {
            return null;
        }
        final List<class_1856> parts = recipe.method_8117();
        // More than three parts cannot fit the three input slots, and a null result makes prepare
        // cancel the craft.
        if (parts.isEmpty() || parts.size() > 3) {
            return null;
        }

        final int[] result = new int[parts.size()];
        return this.letsdodelight$backtrack(parts, 0, 0, result) ? result : null;
    }

    /**
     * The used mask holds bit 1 << slot for each taken slot. Take parts [A, B], with slot 1
     * matching both, slot 2 matching only A and slot 3 empty. A takes slot 1, B finds nothing
     * free, and the search backs up. A then takes slot 2 and B takes slot 1, giving [2, 1].
     */
    @Unique
    private boolean letsdodelight$backtrack(final List<class_1856> parts, final int index, final int used, final int[] result) {
        if (index == parts.size()) {
            return true;
        }
        for (int slot = 1; slot <= 3; slot++) {
            if ((used & (1 << slot)) != 0) {
                continue;
            }
            final class_1799 stack = this.letsdodelight$inv().method_5438(slot);
            if (!stack.method_7960() && parts.get(index).method_8093(stack)) {
                result[index] = slot;
                if (this.letsdodelight$backtrack(parts, index + 1, used | (1 << slot), result)) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean letsdodelight$possible(final StoveRecipe recipe) {
        if (recipe == null) {
            return false;
        }
        return AssignmentFastPaths.stovePossible(this, recipe.method_8117());
    }
}
