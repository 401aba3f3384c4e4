/*
 * Before the kettle's craft consumes anything, AssignmentFastPaths.kettleAssign plans which of
 * five inventory slots supplies each recipe ingredient, and the craft is cancelled when no full
 * plan exists. While craft runs, list reads outside the slot planned for the current requirement
 * come back empty. Writing to that planned slot moves on to the next requirement, so a read and
 * then a write must happen for each requirement in turn. Crafting remainders are dropped into the
 * world as item entities where possible, instead of being handed back to craft.
 */
package fyi.fairehaven.letsdodelight.mixin;

import fyi.fairehaven.letsdodelight.compat.AssignmentFastPaths;
import fyi.fairehaven.letsdodelight.compat.DirectionalDrop;

import java.util.Arrays;
import java.util.List;

import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1856;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_2586;
import net.satisfy.herbalbrews.core.blocks.entity.TeaKettleBlockEntity;
import net.satisfy.herbalbrews.core.recipe.TeaKettleRecipe;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(targets = "net.satisfy.herbalbrews.core.blocks.entity.TeaKettleBlockEntity", remap = false)
public abstract class TeaKettleBlockEntityMixin {

    @Shadow(remap = false)
    private class_2371<class_1799> inventory;

    /**
     * One slot index per requirement; entries the plan leaves unused hold -1.
     */
    @Unique
    private final int[] letsdodelight$plannedSlots = new int[5];
    /**
     * Advanced only by markUsed, never by reads.
     */
    @Unique
    private int letsdodelight$requirementIndex = 0;

    @Inject(method = "craft", at = @At("HEAD"), cancellable = true)
    private void letsdodelight$preflight(final TeaKettleRecipe recipe, final CallbackInfo ci) {
        // Reset on every call, so a cancelled or shorter craft cannot reuse an older plan.
        Arrays.fill(this.letsdodelight$plannedSlots, -1);
        this.letsdodelight$requirementIndex = 0;

        if (recipe == null) {
            ci.cancel();
            return;
        }

        // Plan one inventory slot per ingredient; without a full plan nothing is consumed.
        if (!AssignmentFastPaths.kettleAssign(recipe.method_8117(), this.inventory, this.letsdodelight$plannedSlots)) {
            ci.cancel();
        }
    }

    @Unique
    private static boolean letsdodelight$matchAll(
            final List<class_1856> ingredients,
            final class_1799[] stacks,
            final int ingredient,
            final boolean[] occupied,
            final int[] chosen
    ) {
        if (ingredient == ingredients.size()) {
            return true;
        }

        final class_1856 requirement = ingredients.get(ingredient);
        for (int slot = 0; slot < stacks.length; slot++) {
            if (occupied[slot] || stacks[slot].method_7960() || !requirement.method_8093(stacks[slot])) {
                continue;
            }

            occupied[slot] = true;
            chosen[ingredient] = slot;
            if (letsdodelight$matchAll(ingredients, stacks, ingredient + 1, occupied, chosen)) {
                return true;
            }
            occupied[slot] = false;
            chosen[ingredient] = -1;
        }
        return false;
    }

    /**
     * Replaces the remainder lookup inside craft. The remainder comes from the ingredient's item
     * and is returned to craft only when it is empty or could not be dropped.
     */
    @Redirect(method = "craft", at = @At(value = "INVOKE", target = "Lnet/satisfy/herbalbrews/core/blocks/entity/TeaKettleBlockEntity;getRemainderItem(Lnet/minecraft/class_1799;)Lnet/minecraft/class_1799;"))
    private class_1799 letsdodelight$ejectCraftingRemainder(
            final TeaKettleBlockEntity original,
            final class_1799 ingredientStack
    ) {
        class_1799 remainder = class_1799.field_8037;

        if (ingredientStack.method_7909().method_7857()) {
            remainder = new class_1799(ingredientStack.method_7909().method_7858());
        }

        if (!remainder.method_7960() && this.letsdodelight$dropRemainder(remainder)) {
            return class_1799.field_8037;
        }
        return remainder;
    }

    @Unique
    private boolean letsdodelight$dropRemainder(final class_1799 remainder) {
        // An empty remainder counts as handled.
        if (remainder.method_7960()) return true;

        final class_2586 blockEntity = (class_2586) (Object) this;
        final class_1937 world = blockEntity.method_10997();
        // With no world, or when method_8608 is true, nothing is spawned and the caller keeps the
        // remainder.
        if (world == null || world.method_8608()) return false;

        final class_2338 pos = blockEntity.method_11016();
        // Spawns above the block's centre: a block at (10, 64, -3) drops at (10.5, 64.75, -2.5).
        final class_1542 drop = new class_1542(
                world,
                pos.method_10263() + 0.5,
                pos.method_10264() + 0.75,
                pos.method_10260() + 0.5,
                remainder
        );
        return DirectionalDrop.spawnOriginalRemainder(world, drop);
    }

    @Redirect(method = "craft", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_2371;get(I)Ljava/lang/Object;"))
    private Object letsdodelight$skipUsed(final class_2371<?> list, final int index) {
        // Lists of any other size, and out-of-range indexes, pass through untouched.
        if (list.size() != 5 || index < 0 || index >= 5) return list.get(index);
        // A request outside the compiled plan reads as empty so it
        // cannot take an unassigned item.
        if (this.letsdodelight$requirementIndex >= this.letsdodelight$plannedSlots.length
                || index != this.letsdodelight$plannedSlots[this.letsdodelight$requirementIndex]) {
            return class_1799.field_8037;
        }
        return list.get(index);
    }

    /**
     * Take the plan [2, 0, -1, -1, -1]. get(0) reads empty and get(2) returns the stack. set(2,
     * ...) moves the counter to 1, after which get(0) is readable and get(2) reads empty.
     */
    @Redirect(method = "craft", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_2371;set(ILjava/lang/Object;)Ljava/lang/Object;"))
    private Object letsdodelight$markUsed(final class_2371<Object> list, final int index, final Object stack) {
        if (list.size() == 5 && index >= 0 && index < 5
                && this.letsdodelight$requirementIndex < this.letsdodelight$plannedSlots.length
                && index == this.letsdodelight$plannedSlots[this.letsdodelight$requirementIndex]) {
            this.letsdodelight$requirementIndex++;
        }
        // The write happens even when the index is not the planned one; only the counter stays
        // unchanged.
        return list.set(index, stack);
    }

}
