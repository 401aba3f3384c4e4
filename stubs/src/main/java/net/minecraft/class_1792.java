/* Stand-in for Minecraft's Item: only its recipe remainder is modelled. */
package net.minecraft;

public class class_1792 implements class_1935 {
    private final class_1792 recipeRemainder;

    public class_1792(class_1793 settings) {
        recipeRemainder = settings.recipeRemainder;
    }

    @Override
    public class_1792 method_8389() {
        return this;
    }

    public boolean method_7857() {
        return recipeRemainder != null;
    }

    public final class_1792 method_7858() {
        return recipeRemainder;
    }

    /** Item.Settings. */
    public static class class_1793 {
        private class_1792 recipeRemainder;

        public class_1793 method_7896(class_1792 recipeRemainder) {
            this.recipeRemainder = recipeRemainder;
            return this;
        }
    }
}
