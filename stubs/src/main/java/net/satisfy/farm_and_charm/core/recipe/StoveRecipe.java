/* Stand-in for Farm & Charm's StoveRecipe: ingredients and a result. */
package net.satisfy.farm_and_charm.core.recipe;

import java.util.List;

import net.minecraft.class_1263;
import net.minecraft.class_1799;
import net.minecraft.class_1856;
import net.minecraft.class_1860;
import net.minecraft.class_2371;
import net.minecraft.class_5455;

public class StoveRecipe implements class_1860<class_1263> {
    private final class_2371<class_1856> inputs = class_2371.method_10211();
    private final class_1799 output;

    public StoveRecipe(class_1799 output, class_1856... inputs) {
        this.inputs.addAll(List.of(inputs));
        this.output = output;
    }

    @Override
    public class_1799 method_8116(class_1263 inventory, class_5455 registries) {
        return output.method_7972();
    }

    @Override
    public class_2371<class_1856> method_8117() {
        return inputs;
    }
}
