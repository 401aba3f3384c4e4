/* Stand-in for Fabric API's DefaultCustomIngredients: the fabric:any and fabric:nbt ingredients. */
package net.fabricmc.fabric.api.recipe.v1.ingredient;

import java.util.Arrays;
import java.util.Objects;

import net.minecraft.class_1799;
import net.minecraft.class_1856;
import net.minecraft.class_2487;

public final class DefaultCustomIngredients {
    private DefaultCustomIngredients() {}

    /** Matches what any of ingredients matches. */
    public static class_1856 any(class_1856... ingredients) {
        return new class_1856(Arrays.stream(ingredients).flatMap(each -> Arrays.stream(each.method_8105())).toArray(class_1799[]::new)) {
            @Override
            public boolean method_8093(class_1799 stack) {
                return Arrays.stream(ingredients).anyMatch(each -> each.method_8093(stack));
            }
        };
    }

    /** Matches what base matches and whose NBT holds nbt's entries (strict: equals nbt). */
    public static class_1856 nbt(class_1856 base, class_2487 nbt, boolean strict) {
        return new class_1856(base.method_8105()) {
            @Override
            public boolean method_8093(class_1799 stack) {
                if (!base.method_8093(stack)) return false;
                class_2487 tag = stack.method_7969();
                if (strict) return Objects.equals(nbt, tag);
                if (nbt == null) return true;
                if (tag == null) return false;
                for (String key : nbt.method_10541()) {
                    // In this stub, non-strict matching compares each listed key only as a string
                    // value, unlike Fabric API's, which compares tag values of any type, nested
                    // ones included.
                    if (!nbt.method_10558(key).equals(tag.method_10558(key))) return false;
                }
                return true;
            }
        };
    }
}
