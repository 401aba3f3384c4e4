/* Stand-in for Farm & Charm's RoasterBlockEntity: ingredient slots 0-5, container 6, output 7. */
package net.satisfy.farm_and_charm.core.block.entity;

import net.minecraft.class_1263;
import net.minecraft.class_1799;
import net.minecraft.class_1860;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_2586;
import net.minecraft.class_5455;

public class RoasterBlockEntity extends class_2586 implements class_1263 {
    private final class_2371<class_1799> inventory = class_2371.method_10213(8, class_1799.field_8037);

    public RoasterBlockEntity(class_2338 pos) {
        super(pos);
    }

    @Override public int method_5439() { return inventory.size(); }
    @Override public class_1799 method_5438(int slot) { return inventory.get(slot); }
    @Override public void method_5447(int slot, class_1799 stack) { inventory.set(slot, stack); }
    @Override public void method_5431() {}

    /** Room for the result: the output slot is free. The ingredients are not looked at. */
    public boolean canCraft(class_1860<?> recipe, class_5455 access) {
        return recipe != null && method_5438(7).method_7960();
    }

    /** Puts the result in slot 7, then uses one stack per ingredient, first fit over slots 0-5. */
    @SuppressWarnings("unchecked")
    public void craft(class_1860<?> recipe, class_5455 access) {
        method_5447(7, ((class_1860<class_1263>) recipe).method_8116(this, access));
        recipe.method_8117().forEach(ingredient -> {
            for (int slot = 0; slot < 6; slot++) {
                class_1799 stack = method_5438(slot);
                if (ingredient.method_8093(stack)) {
                    class_1799 remainder = stack.getRecipeRemainder();
                    stack.method_7934(1);
                    if (stack.method_7960()) method_5447(slot, remainder);
                    return;
                }
            }
        });
    }
}
