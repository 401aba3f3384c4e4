package fyi.fairehaven.letsdodelight.compat;

import java.util.List;

import net.minecraft.class_1263;
import net.minecraft.class_1799;
import net.minecraft.class_1856;
import net.minecraft.class_2371;

/**
 * Backtracking checks that each ingredient can be matched to a distinct
 * non-empty stack within a fixed range of slots.
 */
public final class AssignmentFastPaths {
    private AssignmentFastPaths() {}

    /** Whether every ingredient can be matched to a distinct stack in slots 0-5. */
    public static boolean roasterPossible(class_1263 inventory, List<class_1856> ingredients) {
        return possible(inventory, ingredients, 0, 6);
    }

    /** Whether every ingredient can be matched to a distinct stack in slots 1-3. */
    public static boolean stovePossible(class_1263 inventory, List<class_1856> ingredients) {
        return possible(inventory, ingredients, 1, 3);
    }

    private static boolean possible(class_1263 inventory, List<class_1856> ingredients,
                                    int start, int count) {
        // More ingredients than slots can never each get a distinct stack. An empty or null list
        // returns false rather than trivially true.
        if (ingredients == null || ingredients.isEmpty() || ingredients.size() > count) {
            return false;
        }
        return search(inventory, ingredients, 0, 0, start, count);
    }

    private static boolean search(class_1263 inventory, List<class_1856> ingredients,
                                  int index, int used, int start, int count) {
        if (index == ingredients.size()) return true;
        class_1856 ingredient = ingredients.get(index);
        // This is backtracking, so a stack chosen for one ingredient is released when later
        // ingredients fail. Example: ingredient 0 accepts A or B, ingredient 1 accepts only A,
        // slot 0 holds A and slot 1 holds B. Ingredient 0 first takes slot 0, ingredient 1 then
        // fails, and the retry gives ingredient 0 slot 1 and ingredient 1 slot 0.
        for (int slot = start; slot < start + count; slot++) {
            // The mask is keyed by absolute slot number, so start + count must stay at or below
            // 31.
            int bit = 1 << slot;
            if ((used & bit) == 0) {
                class_1799 stack = inventory.method_5438(slot);
                if (!stack.method_7960() && ingredient.method_8093(stack)
                        && search(inventory, ingredients, index + 1, used | bit, start, count)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Matches each ingredient to a distinct stack among stacks 1-5 and records the
     * chosen zero-based slot offsets in {@code slots}.
     */
    public static boolean kettleAssign(List<class_1856> ingredients,
                                       class_2371<class_1799> stacks, int[] slots) {
        // slots needs at least five entries, and stacks must reach index 5. Entries of slots past
        // ingredients.size() are never written.
        if (ingredients == null || ingredients.isEmpty() || ingredients.size() > 5
                || slots.length < 5) return false;
        return kettleSearch(ingredients, stacks, 0, 0, slots);
    }

    private static boolean kettleSearch(List<class_1856> ingredients,
                                        class_2371<class_1799> stacks,
                                        int index, int used, int[] slots) {
        if (index == ingredients.size()) return true;
        class_1856 ingredient = ingredients.get(index);
        // slot is an offset: offset 0 reads stacks index 1. slots records the offset, not the
        // stack index.
        for (int slot = 0; slot < 5; slot++) {
            int bit = 1 << slot;
            if ((used & bit) == 0) {
                class_1799 stack = stacks.get(slot + 1);
                if (!stack.method_7960() && ingredient.method_8093(stack)) {
                    slots[index] = slot;
                    if (kettleSearch(ingredients, stacks, index + 1, used | bit, slots)) {
                        return true;
                    }
                    // A dead end resets the entry to -1, so a failed search leaves no stale
                    // offsets.
                    slots[index] = -1;
                }
            }
        }
        return false;
    }

}
