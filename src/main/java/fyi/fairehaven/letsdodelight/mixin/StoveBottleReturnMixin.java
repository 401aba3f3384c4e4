/*
 * Lets BottleReturns.ejectOne handle the stove's remainder for a stack first; when it returns
 * true, getRemainderItem is cancelled and yields the empty stack, so no remainder is left in the
 * slot as well.
 */
package fyi.fairehaven.letsdodelight.mixin;

import fyi.fairehaven.letsdodelight.compat.BottleReturns;

import net.minecraft.class_1799;
import net.minecraft.class_2586;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(targets = "net.satisfy.farm_and_charm.core.block.entity.StoveBlockEntity", remap = false)
public abstract class StoveBottleReturnMixin {
    @Inject(method = "getRemainderItem", at = @At("HEAD"), cancellable = true)
    private void letsdodelight$ejectBottle(final class_1799 stack, final CallbackInfoReturnable<class_1799> returnable) {
        if (BottleReturns.ejectOne((class_2586) (Object) this, stack)) {
            returnable.setReturnValue(class_1799.field_8037);
        }
    }
}
