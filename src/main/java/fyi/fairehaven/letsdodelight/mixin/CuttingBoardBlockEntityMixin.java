/*
 * Stops the Farmer's Delight cutting board from matching any recipe ingredient against an item
 * whose registry id is bakery:bread_knife. Both getMatchingRecipe and its lambda send their
 * method_8093 ingredient test through redirects. Each redirect looks up the stack's item in
 * class_7923.field_41178 and returns false for that id. @Pseudo keeps the mixin from failing when
 * the target class is absent.
 */
package fyi.fairehaven.letsdodelight.mixin;

import net.minecraft.class_1799;
import net.minecraft.class_1856;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Pseudo
@Mixin(targets = "vectorwing.farmersdelight.common.block.entity.CuttingBoardBlockEntity", remap = false)
public abstract class CuttingBoardBlockEntityMixin {
    /**
     * The id is compared with equals against each looked-up id, so only this exact namespace and
     * path is blocked.
     */
    private static final class_2960 BAKERY_BREAD_KNIFE =
            new class_2960("bakery", "bread_knife");

    @Redirect(method = "getMatchingRecipe", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1856;method_8093(Lnet/minecraft/class_1799;)Z"))
    private boolean letsdodelight$keepSpecializedKnivesSpecialized(
            class_1856 ingredient, class_1799 stack) {
        class_2960 id = class_7923.field_41178.method_10221(stack.method_7909());
        if (BAKERY_BREAD_KNIFE.equals(id)) {
            return false;
        }
        return ingredient.method_8093(stack);
    }

    /**
     * The lambda has its own method_8093 call, which the redirect on getMatchingRecipe does not
     * reach, so it needs a separate handler that is static like the lambda it targets.
     */
    @Redirect(method = "lambda$getMatchingRecipe$0", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1856;method_8093(Lnet/minecraft/class_1799;)Z"))
    private static boolean letsdodelight$keepSpecializedKnivesSpecializedLambda(
            class_1856 ingredient, class_1799 stack) {
        if (BAKERY_BREAD_KNIFE.equals(class_7923.field_41178.method_10221(stack.method_7909()))) {
            return false;
        }
        return ingredient.method_8093(stack);
    }
}
