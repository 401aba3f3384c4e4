/* Stand-in for Minecraft's RecipeMatcher: item counts by raw id. */
package net.minecraft;

import it.unimi.dsi.fastutil.ints.Int2IntMap;
import it.unimi.dsi.fastutil.ints.Int2IntOpenHashMap;
import it.unimi.dsi.fastutil.ints.IntList;

public class class_1662 {
    public final Int2IntMap field_7550 = new Int2IntOpenHashMap();

    public static int method_7408(class_1799 stack) {
        return class_7923.field_41178.method_10206(stack.method_7909());
    }

    public static class_1799 method_7405(int itemId) {
        return new class_1799(class_7923.field_41178.method_10200(itemId));
    }

    public void method_7404(class_1799 stack) {
        if (!stack.method_7960()) field_7550.mergeInt(method_7408(stack), stack.method_7947(), Integer::sum);
    }

    public void method_7409() {
        field_7550.clear();
    }

    /** Whether the counts cover one of each ingredient; output gets the item ids used. */
    public boolean method_7402(class_1860<?> recipe, IntList output) {
        // The match is greedy, unlike Minecraft's full matching: each ingredient takes its first
        // item with count left, so one A and one B fail for ingredients (A or B) then A.
        Int2IntMap left = new Int2IntOpenHashMap(field_7550);
        for (class_1856 ingredient : recipe.method_8117()) {
            int found = -1;
            for (class_1799 match : ingredient.method_8105()) {
                int id = method_7408(match);
                if (left.get(id) > 0) {
                    found = id;
                    break;
                }
            }
            if (found < 0) return false;
            left.put(found, left.get(found) - 1);
            if (output != null) output.add(found);
        }
        return true;
    }
}
