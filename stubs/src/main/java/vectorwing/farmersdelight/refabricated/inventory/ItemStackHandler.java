/* Stand-in for Farmer's Delight's ItemStackHandler: a fixed row of stacks. */
package vectorwing.farmersdelight.refabricated.inventory;

import net.minecraft.class_1799;
import net.minecraft.class_2371;

public class ItemStackHandler {
    private final class_2371<class_1799> stacks;

    public ItemStackHandler(int size) {
        stacks = class_2371.method_10213(size, class_1799.field_8037);
    }

    public int getSlots() {
        return stacks.size();
    }

    public class_1799 getStackInSlot(int slot) {
        return stacks.get(slot);
    }

    /**
     * Unlike the library's handler, this stub fires no contents-changed callback when a slot is
     * set.
     */
    public void setStackInSlot(int slot, class_1799 stack) {
        stacks.set(slot, stack);
    }
}
