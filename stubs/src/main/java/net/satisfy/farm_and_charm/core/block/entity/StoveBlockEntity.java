/* Stand-in for Farm & Charm's StoveBlockEntity: output slot 0, ingredient slots 1-3, fuel 4. */
package net.satisfy.farm_and_charm.core.block.entity;

import net.minecraft.class_1263;
import net.minecraft.class_1799;
import net.minecraft.class_1856;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_2586;
import net.minecraft.class_5455;
import net.satisfy.farm_and_charm.core.recipe.StoveRecipe;

public class StoveBlockEntity extends class_2586 implements class_1263 {
    private final class_2371<class_1799> inventory = class_2371.method_10213(5, class_1799.field_8037);

    public StoveBlockEntity(class_2338 pos) {
        super(pos);
    }

    @Override public int method_5439() { return inventory.size(); }
    @Override public class_1799 method_5438(int slot) { return inventory.get(slot); }
    @Override public void method_5447(int slot, class_1799 stack) { inventory.set(slot, stack); }
    @Override public void method_5431() {}

    /** Room for the result: the output slot is free. */
    public boolean canCraft(StoveRecipe recipe, class_5455 access) {
        return recipe != null && method_5438(0).method_7960();
    }

    /** Puts the result in slot 0, then uses one stack per ingredient, first fit over slots 1-3. */
    public void craft(StoveRecipe recipe, class_5455 access) {
        method_5447(0, recipe.method_8116(this, access));
        for (class_1856 ingredient : recipe.method_8117()) {
            for (int slot = 1; slot <= 3; slot++) {
                class_1799 stack = method_5438(slot);
                if (ingredient.method_8093(stack)) {
                    class_1799 remainder = getRemainderItem(stack);
                    stack.method_7934(1);
                    if (stack.method_7960()) method_5447(slot, remainder);
                    break;
                }
            }
        }
    }

    private class_1799 getRemainderItem(class_1799 stack) {
        return stack.getRecipeRemainder();
    }
}
