/* Stand-in for Farmer's Delight's CookingPotRecipe: up to six ingredients, a result and a cook time. */
package vectorwing.farmersdelight.common.crafting;

import java.util.List;

import net.minecraft.class_1263;
import net.minecraft.class_1799;
import net.minecraft.class_1856;
import net.minecraft.class_1860;
import net.minecraft.class_2371;
import net.minecraft.class_5455;

/**
 * Unlike the mod's recipe, this stub keeps no group, recipe book tab, output container or
 * experience.
 */
public class CookingPotRecipe implements class_1860<class_1263> {
    private final class_2371<class_1856> inputItems = class_2371.method_10211();
    private final class_1799 output;
    private final int cookTime;

    public CookingPotRecipe(class_1799 output, int cookTime, class_1856... inputItems) {
        this.inputItems.addAll(List.of(inputItems));
        this.output = output;
        this.cookTime = cookTime;
    }

    public int getCookTime() {
        return cookTime;
    }

    @Override
    public class_1799 method_8116(class_1263 inventory, class_5455 registries) {
        return output.method_7972();
    }

    @Override
    public class_2371<class_1856> method_8117() {
        return inputItems;
    }
}
