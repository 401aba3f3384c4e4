/*
 * Mixin into class_514 that runs at the start of its method_48579 and reads the client's current
 * screen. Only when that screen's runtime class name matches the cooking pot screen and the
 * shadowed recipe list is empty does it clear two inherited flags, pass false to method_25365 and
 * cancel the rest of the original method.
 */
package fyi.fairehaven.letsdodelight.mixin.client;

import java.util.List;

import net.minecraft.class_1860;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_437;
import net.minecraft.class_514;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_514.class)
public abstract class CookingPotRecipeButtonMixin extends class_339 {
    /**
     * Exists only because class_339 has no no-argument constructor for this abstract subclass to
     * call.
     */
    protected CookingPotRecipeButtonMixin(int x, int y, int width, int height, class_2561 message) {
        super(x, y, width, height, message);
    }

    /**
     * Mixin binds this to the target's own method_2639, so the AssertionError body is never used
     * once applied.
     */
    @Shadow
    private List<class_1860<?>> method_2639() {
        throw new AssertionError("Mixin shadow");
    }

    // Hides and cancels recipe buttons with no recipes while the cooking pot screen is open.
    @Inject(method = "method_48579", at = @At("HEAD"), cancellable = true)
    private void letsdodelight$skipEmptyCookingPotResult(class_332 guiGraphics, int mouseX, int mouseY, float partialTick, CallbackInfo info) {
        // field_1755 is null when no screen is open, hence the null check below.
        class_437 currentScreen = class_310.method_1551().field_1755;
        // Matching by name string avoids a compile-time dependency on that class; an exact equals
        // means subclasses of it do not match.
        if (currentScreen == null || !currentScreen.getClass().getName().equals("vectorwing.farmersdelight.client.gui.CookingPotScreen")) {
            return;
        }

        // A non-empty list falls through, leaving the original method to run unchanged.
        if (method_2639().isEmpty()) {
            field_22764 = false;
            field_22762 = false;
            this.method_25365(false);
            // Cancelling at HEAD skips the whole target body for this call.
            info.cancel();
        }
    }
}
