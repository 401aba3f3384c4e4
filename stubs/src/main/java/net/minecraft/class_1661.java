/* Stand-in for Minecraft's PlayerInventory: the 36 main slots. */
package net.minecraft;

import java.util.Objects;

public class class_1661 implements class_1263 {
    public final class_2371<class_1799> field_7547 = class_2371.method_10213(36, class_1799.field_8037);
    public final class_1657 field_7546;

    public class_1661(class_1657 player) {
        field_7546 = player;
    }

    /**
     * The size is 36 here, while Minecraft's PlayerInventory also counts four armor slots and the
     * offhand, 41 in all.
     */
    @Override public int method_5439() { return field_7547.size(); }
    @Override public class_1799 method_5438(int slot) { return field_7547.get(slot); }
    @Override public void method_5447(int slot, class_1799 stack) { field_7547.set(slot, stack); }
    @Override public void method_5431() {}

    public void method_7387(class_1662 finder) {
        for (class_1799 stack : field_7547) finder.method_7404(stack);
    }

    /** The recipe book's slot for stack: the first holding its item with the same NBT, or -1. */
    public int method_7371(class_1799 stack) {
        return slotHolding(stack);
    }

    public int method_7395(class_1799 stack) {
        return slotHolding(stack);
    }

    private int slotHolding(class_1799 stack) {
        for (int slot = 0; slot < field_7547.size(); slot++) {
            class_1799 held = field_7547.get(slot);
            if (!held.method_7960() && held.method_7909() == stack.method_7909()
                    && Objects.equals(held.method_7969(), stack.method_7969())) return slot;
        }
        return -1;
    }
}
