/*
 * Given up to six ingredients, finds a distinct occupied inventory slot among 0-5 for each one,
 * using depth-first search with a bitmask of the slots already taken. When it succeeds, slots[i]
 * holds the slot chosen for ingredient i, and entries past the ingredient count stay -1.
 */
package fyi.fairehaven.letsdodelight.compat;

import java.util.List;

import net.minecraft.class_1263;
import net.minecraft.class_1799;
import net.minecraft.class_1856;

/** Stateless subset perfect-matching with recursive backtracking. */
public final class CookingPotSlotPlan {
    private CookingPotSlotPlan() {}

    public static boolean assign(class_1263 inventory, List<class_1856> ingredients, int[] slots) {
        if (inventory == null || ingredients == null || ingredients.isEmpty()
                || ingredients.size() > 6 || slots == null || slots.length < 6) {
            return false;
        }
        // The whole array is cleared so that entries never written by this search read -1, not
        // values left over from an earlier call.
        for (int i = 0; i < slots.length; i++) slots[i] = -1;
        return search(inventory, ingredients, slots, 0, 0);
    }

    private static boolean search(class_1263 inventory, List<class_1856> ingredients,
                                  int[] slots, int index, int used) {
        if (index == ingredients.size()) return true;
        class_1856 ingredient = ingredients.get(index);
        for (int slot = 0; slot < 6; slot++) {
            int bit = 1 << slot;
            if ((used & bit) != 0) continue;
            class_1799 stack = inventory.method_5438(slot);
            if (stack == null || stack.method_7960() || !ingredient.method_8093(stack)) continue;
            slots[index] = slot;
            if (search(inventory, ingredients, slots, index + 1, used | bit)) return true;
            // A failed branch puts the entry back to -1 so that a later false result does not
            // leave a partial assignment.
            slots[index] = -1;
        }
        return false;
    }
}
