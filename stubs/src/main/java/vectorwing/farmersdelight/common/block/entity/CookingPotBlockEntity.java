/*
 * Stand-in for Farmer's Delight's CookingPotBlockEntity: ingredient slots 0-5, meal display 6,
 * container 7, output 8. processCooking is public here so a test can run one cooking step.
 */
package vectorwing.farmersdelight.common.block.entity;

import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2586;

import vectorwing.farmersdelight.common.crafting.CookingPotRecipe;
import vectorwing.farmersdelight.refabricated.inventory.ItemStackHandler;

public class CookingPotBlockEntity extends class_2586 {
    private final ItemStackHandler inventory = new ItemStackHandler(9);
    private int cookTime;

    public CookingPotBlockEntity(class_2338 pos) {
        super(pos);
    }

    public ItemStackHandler getInventory() {
        return inventory;
    }

    /** One cooking tick: false while the cook time runs, then the meal is made and the ingredients used. */
    public boolean processCooking(CookingPotRecipe recipe, CookingPotBlockEntity cookingPot) {
        if (++cookTime < recipe.getCookTime()) return false;
        cookTime = 0;
        inventory.setStackInSlot(6, recipe.method_8116(null, null));
        for (int slot = 0; slot < 6; slot++) {
            class_1799 slotStack = inventory.getStackInSlot(slot);
            if (!slotStack.getRecipeRemainder().method_7960()) ejectIngredientRemainder(slotStack.getRecipeRemainder());
            slotStack.method_7934(1);
        }
        return true;
    }

    protected void ejectIngredientRemainder(class_1799 remainder) {
        field_11863.method_8649(new class_1542(field_11863, field_11867.method_10263() + 0.5,
                field_11867.method_10264() + 0.7, field_11867.method_10260() + 0.5, remainder));
    }
}
