/* Stand-in for HerbalBrews' TeaKettleBlockEntity: output slot 0, ingredient slots 1-5, water 6, heat 7. */
package net.satisfy.herbalbrews.core.blocks.entity;

import net.minecraft.class_1263;
import net.minecraft.class_1799;
import net.minecraft.class_1856;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_2586;
import net.satisfy.herbalbrews.core.recipe.TeaKettleRecipe;

public class TeaKettleBlockEntity extends class_2586 implements class_1263 {
    private final class_2371<class_1799> inventory = class_2371.method_10213(8, class_1799.field_8037);

    public TeaKettleBlockEntity(class_2338 pos) {
        super(pos);
    }

    @Override public int method_5439() { return inventory.size(); }
    @Override public class_1799 method_5438(int slot) { return inventory.get(slot); }
    @Override public void method_5447(int slot, class_1799 stack) { inventory.set(slot, stack); }
    @Override public void method_5431() {}

    /** Uses one stack per ingredient, first fit over slots 1-5 (read through a list of them), then puts the result in slot 0. */
    public void craft(TeaKettleRecipe recipe) {
        class_2371<class_1799> ingredients = class_2371.method_10211();
        for (int slot = 1; slot <= 5; slot++) ingredients.add(method_5438(slot));
        for (class_1856 ingredient : recipe.method_8117()) {
            for (int i = 0; i < 5; i++) {
                class_1799 stack = ingredients.get(i);
                if (stack.method_7960() || !ingredient.method_8093(stack)) continue;
                class_1799 remainder = getRemainderItem(stack);
                stack.method_7934(1);
                if (stack.method_7960()) method_5447(i + 1, remainder);
                ingredients.set(i, stack);
                break;
            }
        }
        method_5447(0, recipe.method_8116(this, null));
    }

    private class_1799 getRemainderItem(class_1799 stack) {
        return stack.getRecipeRemainder();
    }
}
