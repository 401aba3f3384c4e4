/*
 * Classifies stacks as water bottles (a potion item whose tag holds the Potion string
 * "minecraft:water") or milk bottles (matched by registry id), and turns consumed ingredient
 * bottles into glass-bottle drops. Every eject path ends in ejectGlass, which hands one bottle to
 * DirectionalDrop.spawnBottle at the block entity's position. ejectGlass does nothing when the
 * block entity has no level or method_8608 is true. Each counting helper returns only the drops
 * that actually spawned.
 */
package fyi.fairehaven.letsdodelight.compat;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_7923;

/** Glass-bottle consumption and return helpers. */
public final class BottleReturns {
    private BottleReturns() {}

    public static boolean water(class_1799 stack) {
        // A potion-item stack with no tag, or with any other Potion string, does not count as
        // water.
        if (stack == null || stack.method_7960() || stack.method_7909() != class_1802.field_8574) return false;
        class_2487 tag = stack.method_7969();
        return tag != null && "minecraft:water".equals(tag.method_10558("Potion"));
    }


    public static int waterCount(class_1799 stack) {
        return water(stack) ? stack.method_7947() : 0;
    }

    public static int milkCount(class_1799 stack) {
        return milk(stack) ? stack.method_7947() : 0;
    }

    public static int returnConsumedBottles(class_2586 blockEntity, int waterNeeded, int milkNeeded, class_1799 stack) {
        // A stack is never both water and milk, so at least one of the two deficits uses a zero
        // count: waterNeeded 3, milkNeeded 2 and a stack of 1 water bottle gives (3-1)+(2-0) = 4
        // eject attempts.
        int toEject = Math.max(0, waterNeeded - waterCount(stack)) + Math.max(0, milkNeeded - milkCount(stack));
        int ejected = 0;
        for (int n = 0; n < toEject; n++) {
            if (ejectGlass(blockEntity)) ejected++;
        }
        return ejected;
    }

    /** Shrinks the stack by count and ejects one glass bottle per ingredient bottle consumed. */
    public static int consumeAndReturn(class_2586 blockEntity, class_1799 stack, int count) {
        // Classified before shrinking, because the shrunk stack may become empty and would then
        // fail the check; a null stack is not an ingredient, so the later method_7947 call is
        // never reached with null.
        boolean wasIngredient = ingredientBottle(stack);
        int before = stack == null ? 0 : stack.method_7947();
        if (stack != null) stack.method_7934(count);
        // The amount actually removed is measured rather than taken from count: 5 before and 2
        // after gives 2 ejects.
        int toEject = wasIngredient ? Math.max(0, before - stack.method_7947()) : 0;
        int ejected = 0;
        for (int n = 0; n < toEject; n++) {
            if (ejectGlass(blockEntity)) ejected++;
        }
        return ejected;
    }
    public static int returnConsumedWater(class_2586 blockEntity, int needed, class_1799 stack) {
        int toEject = Math.max(0, needed - waterCount(stack));
        int ejected = 0;
        for (int n = 0; n < toEject; n++) {
            if (ejectGlass(blockEntity)) ejected++;
        }
        return ejected;
    }

    public static boolean milk(class_1799 stack) {
        return stack != null && !stack.method_7960()
                && "farmersdelight:milk_bottle".equals(class_7923.field_41178.method_10221(stack.method_7909()).toString());
    }

    public static boolean ingredientBottle(class_1799 stack) {
        return water(stack) || milk(stack);
    }

    /**
     * Same id test as milk, but on a bare item with no null or empty check.
     */
    public static boolean milkItem(class_1792 item) {
        return "farmersdelight:milk_bottle".equals(class_7923.field_41178.method_10221(item).toString());
    }

    public static boolean ejectOne(class_2586 blockEntity, class_1799 stack) {
        if (!ingredientBottle(stack)) return false;
        return ejectGlass(blockEntity);
    }

    public static boolean ejectGlass(class_2586 blockEntity) {
        class_1937 level = blockEntity.method_10997();
        if (level == null || level.method_8608()) return false;
        return DirectionalDrop.spawnBottle(level, blockEntity.method_11016(), new class_1799(class_1802.field_8469));
    }
}
