/*
 * Stand-in for Minecraft's InputSlotFiller, the server side of a recipe-book click: it counts what
 * the player and the menu hold, then moves one item per ingredient into the menu's slots.
 */
package net.minecraft;

import it.unimi.dsi.fastutil.ints.IntArrayList;
import it.unimi.dsi.fastutil.ints.IntList;

public class class_2955<C extends class_1263> {
    protected final class_1662 field_13347 = new class_1662();
    protected class_1661 field_13350;
    protected class_1729<C> field_13348;

    public class_2955(class_1729<C> handler) {
        field_13348 = handler;
    }

    public void method_12826(class_3222 player, class_1860<C> recipe, boolean craftAll) {
        field_13350 = player.method_31548();
        field_13347.method_7409();
        field_13350.method_7387(field_13347);
        field_13348.method_7654(field_13347);
        IntList itemIds = new IntArrayList();
        if (field_13347.method_7402(recipe, itemIds)) {
            for (int ingredient = 0; ingredient < itemIds.size(); ingredient++) {
                // The matcher keeps item ids only, so the slot is looked up with a plain stack of that item.
                int slot = field_13350.method_7371(class_1662.method_7405(itemIds.getInt(ingredient)));
                class_1735 target = field_13348.method_7611(ingredient);
                if (slot < 0 || !target.method_7677().method_7960()) continue;
                class_1799 moved = field_13350.method_5438(slot).method_7972();
                moved.method_7939(1);
                field_13350.method_5438(slot).method_7934(1);
                target.method_7673(moved);
            }
        }
        field_13350.method_5431();
    }
}
