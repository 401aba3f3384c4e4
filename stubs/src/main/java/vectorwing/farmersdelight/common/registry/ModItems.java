/* Stand-in for Farmer's Delight's ModItems: the items the mod names. */
package vectorwing.farmersdelight.common.registry;

import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/**
 * Only two items are registered in this stub, while the mod's own ModItems registers many more.
 */
public final class ModItems {
    public static final class_1792 MILK_BOTTLE = register("milk_bottle", class_1802.field_8469);
    public static final class_1792 WHEAT_DOUGH = register("wheat_dough", null);

    private ModItems() {}

    private static class_1792 register(String id, class_1792 recipeRemainder) {
        return class_2378.method_10230(class_7923.field_41178, new class_2960("farmersdelight", id),
                new class_1792(new class_1792.class_1793().method_7896(recipeRemainder)));
    }
}
