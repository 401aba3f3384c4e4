/*
 * Makes the recipe book count and supply genuine water bottles while the player has a particular
 * cooking pot menu open, matched by class name. accountWater overwrites the potion count in the
 * recipe-finder stats with the water bottles in main-inventory slots 0-35. chooseWater picks a
 * source slot. completeFDCookingPotPlacement reaches the menu's item handler through reflection
 * and moves the fewest single bottles into empty pot slots that complete the recipe.
 */
package fyi.fairehaven.letsdodelight.compat;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1662;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1856;
import net.minecraft.class_1860;

/** Recipe-book-only Water Bottle handling for Farmer's Delight pots. */
public final class RecipeBookWaterSupport {
    private RecipeBookWaterSupport() {}

    public static boolean inFDCookingPot(class_1661 inventory) {
        class_1657 player = inventory.field_7546;
        // Comparing the class name string needs no compile-time reference to the menu class; a
        // subclass with another name does not match.
        return player != null && player.field_7512 != null
                && player.field_7512.getClass().getName().equals("vectorwing.farmersdelight.common.block.entity.container.CookingPotMenu");
    }

    /**
     * -1 means not yet resolved, so a failed lookup is retried on the next call; volatile lets
     * other threads see a stored key.
     */
    private static volatile int cachedPotionKey = -1;

    private static int potionKey() {
        int cached = cachedPotionKey;
        if (cached >= 0) return cached;
        int key = class_1662.method_7408(new class_1799(class_1802.field_8574));
        // Cache only a successful lookup.
        if (key >= 0) cachedPotionKey = key;
        return key;
    }

    public static int totalPotions(class_1662 stats) {
        // The count is read from, and written to, the stats map under the key of an untagged
        // potion-item stack.
        return stats.field_7550.get(potionKey());
    }

    public static void totalPotions(class_1662 stats, int count) {
        // Negative counts are stored as 0.
        stats.field_7550.put(potionKey(), Math.max(0, count));
    }

    /** While a cooking pot menu is open, sets the potion count to the water bottles in the main inventory. */
    public static int accountWater(class_1662 stats, class_1661 inventory) {
        if (!inFDCookingPot(inventory)) return 0;
        int total = 0;
        for (int slot = 0; slot < 36; slot++) {
            class_1799 stack = inventory.method_5438(slot);
            if (BottleReturns.water(stack)) total += stack.method_7947();
        }
        totalPotions(stats, total);
        return total;
    }

    /** Returns the first inventory slot holding a Water Bottle, -1 if none, or -2 when not applicable. */
    public static int chooseWater(class_1661 inventory, class_1799 stack) {
        // -2 means not applicable, which is different from -1, meaning no water bottle was found.
        if (stack == null || stack.method_7960() || stack.method_7909() != class_1802.field_8574
                || !inFDCookingPot(inventory)) return -2;
        // A tag whose Potion string is non-empty and not water rules the stack out; a tagless
        // stack or an empty Potion string falls through to the search.
        if (stack.method_7969() != null && !BottleReturns.water(stack)
                && !stack.method_7969().method_10558("Potion").isEmpty()) return -2;
        for (int slot = 0; slot < 36; slot++) {
            if (BottleReturns.water(inventory.method_5438(slot))) return slot;
        }
        return -1;
    }

    /**
     * Moves the fewest Water Bottles from the player's inventory into empty cooking pot
     * slots that complete the recipe. Returns the number of bottles placed (0 when not
     * applicable or on a reflection error).
     */
    public static int completeFDCookingPotPlacement(Object menu, class_1661 inventory, class_1860<?> recipe) {
        if (menu == null || inventory == null || recipe == null
                || !menu.getClass().getName().equals("vectorwing.farmersdelight.common.block.entity.container.CookingPotMenu")) return 0;
        try {
            // Every lookup is made on runtime classes by name; a missing field or method throws
            // ReflectiveOperationException, which is caught below and yields 0.
            Object menuInventory = menu.getClass().getField("inventory").get(menu);
            Method getStack = menuInventory.getClass().getMethod("getStackInSlot", int.class);
            Method setStack = menuInventory.getClass().getMethod("setStackInSlot", int.class, class_1799.class);

            class_1799[] slots = new class_1799[6];
            // A snapshot of the six pot slots; trials below work on clones of this array, not on
            // the menu.
            for (int s = 0; s < 6; s++) slots[s] = (class_1799) getStack.invoke(menuInventory, s);

            List<class_1856> ingredients = recipe.method_8117();
            if (ingredients == null || ingredients.isEmpty() || ingredients.size() > 6) return 0;
            class_1799 bottle = new class_1799(class_1802.field_8574);

            // Collect inventory slots holding Water Bottles, listing each slot once per
            // bottle, at most six times per slot.
            ArrayList<Integer> waterSlots = new ArrayList<>();
            class_1799 firstWater = null;
            for (int slot = 0; slot < 36; slot++) {
                class_1799 slotStack = inventory.method_5438(slot);
                if (BottleReturns.water(slotStack)) {
                    if (firstWater == null) firstWater = slotStack;
                    // A slot with 3 bottles adds its index 3 times, and a slot with 10 adds it
                    // only 6 times; the w-th entry is the source for the w-th bottle placed.
                    for (int j = 0; j < slotStack.method_7947() && j < 6; j++) waterSlots.add(slot);
                }
            }
            if (firstWater == null) {
                RuntimeTrace.emit("BOOK server FDCookingPot no-water-in-player remaining recipe ingredients=" + ingredients.size());
                return 0;
            }
            boolean matched = false;
            for (class_1856 ingredient : ingredients) {
                // Only ingredients that accept the water bottle but reject an untagged potion item
                // count, so recipes accepting any such item do not trigger placement.
                if (ingredient.method_8093(firstWater) && !ingredient.method_8093(bottle)) matched = true;
            }
            if (!matched) return 0;

            // Find the smallest number of Water Bottles in empty pot slots that
            // lets every ingredient be matched.
            if (canAssign(ingredients, slots, 0, 0)) return 0;
            int[] emptySlots = new int[6];
            int emptyCount = 0;
            for (int s = 0; s < 6; s++) if (slots[s] == null || slots[s].method_7960()) emptySlots[emptyCount++] = s;
            int min = Math.min(Math.min(emptyCount, waterSlots.size()), 6);
            int needed = 1;
            while (needed <= min) {
                class_1799[] trial = slots.clone();
                // Only the first needed empty slots, in index order, are tried: with empty slots
                // 1, 4 and 5 and needed = 2, slots 1 and 4 receive water.
                for (int k = 0; k < needed; k++) trial[emptySlots[k]] = firstWater;
                if (canAssign(ingredients, trial, 0, 0)) break;
                needed++;
            }
            if (needed > min) {
                RuntimeTrace.emit("BOOK server FDCookingPot Water Bottle present but recipe incomplete; occupied=" + (6 - emptyCount) + " ingredients=" + ingredients.size());
                return 0;
            }
            int placed = 0;
            for (int w = 0; w < needed; w++) {
                int ingredientSlot = emptySlots[w];
                class_1799 source = inventory.method_5438(waterSlots.get(w));
                // Stops early if the listed source no longer holds a water bottle.
                if (!BottleReturns.water(source) || source.method_7960()) break;
                class_1799 moved = source.method_7972();
                // The copy is cut to exactly one bottle, and the source then loses one to match.
                if (moved.method_7947() > 1) moved.method_7934(moved.method_7947() - 1);
                setStack.invoke(menuInventory, ingredientSlot, moved);
                source.method_7934(1);
                placed++;
            }
            if (placed > 0) inventory.method_5431();
            RuntimeTrace.emit("BOOK server FDCookingPot recipe after vanilla: needed_water=" + needed + " placed=" + placed + " (strict genuine Water Bottles)");

            return placed;
        } catch (ReflectiveOperationException exception) {
            RuntimeTrace.emit("BOOK server FDCookingPot reflection error " + exception.getClass().getSimpleName() + ": " + exception.getMessage());
            return 0;
        }
    }

    /**
     * The same bitmask backtracking as CookingPotSlotPlan, applied to an array of stacks; null and
     * empty entries are skipped.
     */
    private static boolean canAssign(List<class_1856> ingredients, class_1799[] slots, int index, int used) {
        if (index >= ingredients.size()) return true;
        for (int slot = 0; slot < 6; slot++) {
            if ((used & (1 << slot)) != 0 || slots[slot] == null || slots[slot].method_7960()
                    || !ingredients.get(index).method_8093(slots[slot])) continue;
            if (canAssign(ingredients, slots, index + 1, used | (1 << slot))) return true;
        }
        return false;
    }

}
