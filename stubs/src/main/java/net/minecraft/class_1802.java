/* Stand-in for Minecraft's Items: the vanilla items that the mod and its stand-ins use. */
package net.minecraft;

public final class class_1802 {
    /**
     * Raw ids follow this order, with air 0 and glass_bottle 1, not Minecraft's numbering.
     */
    public static final class_1792 field_8162 = register("air", null);
    public static final class_1792 field_8469 = register("glass_bottle", null);
    public static final class_1792 field_8574 = register("potion", null);
    public static final class_1792 field_8550 = register("bucket", null);
    public static final class_1792 field_8705 = register("water_bucket", field_8550);
    public static final class_1792 field_8861 = register("wheat", null);
    public static final class_1792 field_8179 = register("carrot", null);

    private class_1802() {}

    private static class_1792 register(String id, class_1792 recipeRemainder) {
        return class_2378.method_10230(class_7923.field_41178, new class_2960("minecraft", id),
                new class_1792(new class_1792.class_1793().method_7896(recipeRemainder)));
    }
}
