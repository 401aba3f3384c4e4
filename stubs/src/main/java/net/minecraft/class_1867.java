/* Stand-in for Minecraft's ShapelessRecipe. It leaves getRemainder (method_8111) to Recipe's default. */
package net.minecraft;

public class class_1867 implements class_1860<class_1263> {
    private final class_2960 field_9048;
    private final class_1799 field_9050;
    private final class_2371<class_1856> field_9047;

    public class_1867(class_2960 id, String group, class_7710 category, class_1799 output, class_2371<class_1856> input) {
        // group and category are ignored; Minecraft keeps both.
        field_9048 = id;
        field_9050 = output;
        field_9047 = input;
    }

    @Override
    public class_1799 method_8116(class_1263 inventory, class_5455 registries) {
        return field_9050.method_7972();
    }

    @Override
    public class_2371<class_1856> method_8117() {
        return field_9047;
    }
}
