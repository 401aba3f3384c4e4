/*
 * Makes the farm_and_charm roaster craft only when every recipe ingredient can be given a slot of
 * its own, and then consume exactly those slots. A true result from canCraft is vetoed, and craft
 * is cancelled at HEAD, when AssignmentFastPaths.roasterPossible rejects the ingredient list.
 * Inside craft, the ingredient forEach is replaced by a backtracking search that assigns each
 * ingredient a distinct, non-empty, matching slot among the first six. One item is then taken from
 * each assigned slot, and any method_7857 remainder is dropped as an item entity through
 * DirectionalDrop. The mixin implements class_1263 so this can serve as the inventory directly.
 */
package fyi.fairehaven.letsdodelight.mixin;

import fyi.fairehaven.letsdodelight.compat.AssignmentFastPaths;
import fyi.fairehaven.letsdodelight.compat.DirectionalDrop;

import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.class_1263;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1856;
import net.minecraft.class_1860;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_2586;
import net.minecraft.class_5455;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(targets = "net.satisfy.farm_and_charm.core.block.entity.RoasterBlockEntity", remap = false)
public abstract class RoasterBlockEntityMixin implements class_1263 {
    /**
     * Gives typed access to this as class_1263 without repeating casts at each use.
     */
    private class_1263 letsdodelight$inventory() {
        return this;
    }

    @Inject(method = "canCraft", at = @At("RETURN"), cancellable = true)
    private void letsdodelight$validateIngredients(
            class_1860<?> recipe, class_5455 registry,
            CallbackInfoReturnable<Boolean> cir
    ) {
        // Only a true result that has a recipe is rechecked, so this hook can turn yes into no but
        // never no into yes.
        if (!cir.getReturnValueZ() || recipe == null) return;
        if (!letsdodelight$possible(recipe.method_8117()))
            cir.setReturnValue(false);
    }

    @Inject(method = "craft", at = @At("HEAD"), cancellable = true)
    private void letsdodelight$preflight(
            class_1860<?> recipe, class_5455 registry, CallbackInfo ci
    ) {
        // A null recipe is cancelled here too, so the craft body never runs without one.
        if (recipe == null || !letsdodelight$possible(recipe.method_8117()))
            ci.cancel();
    }

    /**
     * Consumes one item from each slot of a distinct-slot assignment instead of
     * the upstream first-fit scan.
     */
    @Redirect(method = "craft", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_2371;forEach(Ljava/util/function/Consumer;)V"))
    private void letsdodelight$consumeAssigned(
            class_2371<class_1856> ingredients,
            Consumer<class_1856> unused
    ) {
        // The slots are searched again here rather than reused from canCraft, so they reflect the
        // inventory at the moment craft runs.
        int[] slots = letsdodelight$assignment(ingredients);
        // When there is no assignment, nothing is consumed; for example, more than six ingredients
        // yields null.
        if (slots == null) return;
        for (int slot : slots) {
            var stack = letsdodelight$inventory().method_5438(slot);
            class_1799 remainder = class_1799.field_8037;
            // The remainder is built from the stack's item before method_7934 changes the stack.
            if (stack.method_7909().method_7857())
                remainder = new class_1799(stack.method_7909().method_7858());
            stack.method_7934(1);
            // Empty remainders are skipped here, and dropRemainder also returns true for them on
            // its own.
            if (!remainder.method_7960()) letsdodelight$dropRemainder(remainder);
        }
    }

    @Unique
    private boolean letsdodelight$dropRemainder(class_1799 remainder) {
        if (remainder.method_7960())
            return true;
        class_2586 blockEntity = (class_2586) (Object) this;
        class_1937 level = blockEntity.method_10997();
        if (level == null || level.method_8608())
            return false;
        class_2338 pos = blockEntity.method_11016();
        // The entity starts at the block's horizontal centre, 0.75 above its base; for example,
        // pos (10, 64, -3) gives (10.5, 64.75, -2.5), and DirectionalDrop's result becomes the
        // success flag.
        class_1542 entity = new class_1542(
                level,
                pos.method_10263() + 0.5,
                pos.method_10264() + 0.75,
                pos.method_10260() + 0.5,
                remainder);
        return DirectionalDrop.spawnOriginalRemainder(level, entity);
    }

    private int[] letsdodelight$assignment(List<class_1856> ingredients) {
        // An empty list, or more than six ingredients, returns null, since six slots can hold at
        // most six distinct ingredients.
        if (ingredients.isEmpty() || ingredients.size() > 6) return null;
        int[] answer = new int[ingredients.size()];
        Arrays.fill(answer, -1);
        // The search starts at ingredient 0 with an empty used mask; answer is filled in place and
        // returned only on success.
        return letsdodelight$search(ingredients, 0, 0, answer) ? answer : null;
    }

    private boolean letsdodelight$search(
            List<class_1856> ingredients, int ingredient, int used, int[] answer
    ) {
        // Every ingredient has been placed, so the current answer is a complete assignment.
        if (ingredient == ingredients.size()) return true;
        class_1856 requirement = ingredients.get(ingredient);
        for (int slot = 0; slot < 6; slot++) {
            // Bit s of used marks slot s as taken, so no slot serves two ingredients.
            if ((used & (1 << slot)) != 0) continue;
            var stack = letsdodelight$inventory().method_5438(slot);
            if (stack.method_7960() || !requirement.method_8093(stack)) continue;
            answer[ingredient] = slot;
            // If later ingredients cannot be placed with this choice, the loop tries the next
            // slot; for example, with A matching slots 0 or 1 and B only slot 0, A=0 fails on B
            // and the search then settles on A=1 and B=0.
            if (letsdodelight$search(
                    ingredients, ingredient + 1, used | 1 << slot, answer
            )) return true;
        }
        // The entry is cleared on failure so a rejected branch leaves no stale slot in answer.
        answer[ingredient] = -1;
        return false;
    }

    /**
     * The check is delegated to AssignmentFastPaths with this as the inventory, while the
     * recursive search above is used only inside craft.
     */
    private boolean letsdodelight$possible(List ingredients) {
        return AssignmentFastPaths.roasterPossible(this, ingredients);
    }
}
