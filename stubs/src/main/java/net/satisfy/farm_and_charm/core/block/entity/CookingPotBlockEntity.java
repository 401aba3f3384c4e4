/* Stand-in for Farm & Charm's CookingPotBlockEntity: ingredient slots 0-5, container 6, output 7. */
package net.satisfy.farm_and_charm.core.block.entity;

import net.minecraft.class_1263;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1856;
import net.minecraft.class_1860;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_2586;
import net.minecraft.class_5455;

public class CookingPotBlockEntity extends class_2586 implements class_1263 {
    private final class_2371<class_1799> inventory = class_2371.method_10213(8, class_1799.field_8037);

    public CookingPotBlockEntity(class_2338 pos) {
        super(pos);
    }

    @Override public int method_5439() { return inventory.size(); }
    @Override public class_1799 method_5438(int slot) { return inventory.get(slot); }
    @Override public void method_5447(int slot, class_1799 stack) { inventory.set(slot, stack); }
    @Override public void method_5431() {}

    /** The output slot is free and each ingredient finds a stack among slots 0-5. */
    public boolean canCraft(class_1860<?> recipe, class_5455 access) {
        if (recipe == null || !method_5438(7).method_7960()) return false;
        for (class_1856 ingredient : recipe.method_8117()) {
            boolean found = false;
            for (int slot = 0; slot < 6; slot++) found |= ingredient.method_8093(method_5438(slot));
            if (!found) return false;
        }
        return true;
    }

    /** Puts the result in slot 7, then uses one stack per ingredient, first fit over slots 0-5. */
    @SuppressWarnings("unchecked")
    public void craft(class_1860<?> recipe, class_5455 access) {
        if (!canCraft(recipe, access)) return;
        method_5447(7, ((class_1860<class_1263>) recipe).method_8116(this, access));
        for (class_1856 ingredient : recipe.method_8117()) {
            for (int slot = 0; slot < 6; slot++) {
                class_1799 stack = method_5438(slot);
                if (ingredient.method_8093(stack)) {
                    class_1792 item = stack.method_7909();
                    class_1799 remainder = item.method_7857() ? new class_1799(item.method_7858()) : class_1799.field_8037;
                    stack.method_7934(1);
                    if (stack.method_7960()) method_5447(slot, remainder);
                    break;
                }
            }
        }
    }
}
