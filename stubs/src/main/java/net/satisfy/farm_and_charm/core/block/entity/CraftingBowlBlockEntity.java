/* Stand-in for Farm & Charm's CraftingBowlBlockEntity: ingredient slots 0-3, output 4. */
package net.satisfy.farm_and_charm.core.block.entity;

import net.minecraft.class_1263;
import net.minecraft.class_1542;
import net.minecraft.class_1799;
import net.minecraft.class_1860;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2371;
import net.minecraft.class_2586;
import net.minecraft.class_2680;

public class CraftingBowlBlockEntity extends class_2586 implements class_1263 {
    private final class_2371<class_1799> inventory = class_2371.method_10213(5, class_1799.field_8037);
    /** The recipe the game's recipe manager would find for the bowl's contents; no recipe manager is rebuilt. */
    public class_1860<?> recipe;

    public CraftingBowlBlockEntity(class_2338 pos) {
        super(pos);
    }

    @Override public int method_5439() { return inventory.size(); }
    @Override public class_1799 method_5438(int slot) { return inventory.get(slot); }
    @Override public void method_5447(int slot, class_1799 stack) { inventory.set(slot, stack); }
    @Override public void method_5431() {}

    /** The bowl's crafting step: uses one stack per ingredient, then puts the result in slot 4. */
    @SuppressWarnings("unchecked")
    public void tick(class_1937 world, class_2338 pos, class_2680 state, CraftingBowlBlockEntity blockEntity) {
        if (world.method_8608() || recipe == null || !method_5438(4).method_7960()) return;
        recipe.method_8117().forEach(ingredient -> {
            for (int slot = 0; slot < 4; slot++) {
                class_1799 stack = method_5438(slot);
                if (ingredient.method_8093(stack)) {
                    class_1799 remainder = getRemainderItem(stack);
                    stack.method_7934(1);
                    if (stack.method_7960() && !remainder.method_7960()) world.method_8649(new class_1542(world,
                            pos.method_10263() + 0.5, pos.method_10264() + 1.0, pos.method_10260() + 0.5, remainder));
                    return;
                }
            }
        });
        method_5447(4, ((class_1860<class_1263>) recipe).method_8116(this, null));
    }

    private class_1799 getRemainderItem(class_1799 stack) {
        return stack.getRecipeRemainder();
    }
}
