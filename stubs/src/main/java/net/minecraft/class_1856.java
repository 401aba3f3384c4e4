/* Stand-in for Minecraft's Ingredient: matches a stack by item. Fabric API may extend it. */
package net.minecraft;

import java.util.Arrays;

public class class_1856 {
    public static final class_1856 field_9017 = new class_1856(new class_1799[0]);

    private final class_1799[] matchingStacks;

    protected class_1856(class_1799[] matchingStacks) {
        this.matchingStacks = matchingStacks;
    }

    public static class_1856 method_8091(class_1935... items) {
        return new class_1856(Arrays.stream(items).map(class_1799::new).toArray(class_1799[]::new));
    }

    public class_1799[] method_8105() {
        return matchingStacks;
    }

    /**
     * An empty ingredient matches nothing here; in Minecraft it matches an empty stack.
     */
    public boolean method_8093(class_1799 stack) {
        if (stack == null) return false;
        for (class_1799 match : matchingStacks) {
            if (match.method_7909() == stack.method_7909()) return true;
        }
        return false;
    }
}
