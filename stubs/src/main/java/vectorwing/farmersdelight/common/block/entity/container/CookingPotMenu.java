/* Stand-in for Farmer's Delight's CookingPotMenu: the pot's ingredient slots 0-5 for the recipe book. */
package vectorwing.farmersdelight.common.block.entity.container;

import net.minecraft.class_1263;
import net.minecraft.class_1662;
import net.minecraft.class_1729;
import net.minecraft.class_1735;
import net.minecraft.class_1799;

import vectorwing.farmersdelight.common.block.entity.CookingPotBlockEntity;
import vectorwing.farmersdelight.refabricated.inventory.ItemStackHandler;

public class CookingPotMenu extends class_1729<class_1263> {
    public final ItemStackHandler inventory;

    /**
     * Only the six ingredient slots are added here, with no container and every position at 0,0;
     * the mod's menu also holds the pot's other slots and the player's inventory.
     */
    public CookingPotMenu(CookingPotBlockEntity blockEntity) {
        inventory = blockEntity.getInventory();
        for (int slot = 0; slot < 6; slot++) {
            int index = slot;
            method_7621(new class_1735(null, index, 0, 0) {
                @Override public class_1799 method_7677() { return inventory.getStackInSlot(index); }
                @Override public void method_7673(class_1799 stack) { inventory.setStackInSlot(index, stack); }
            });
        }
    }

    @Override
    public void method_7654(class_1662 finder) {
        for (int slot = 0; slot < inventory.getSlots(); slot++) finder.method_7404(inventory.getStackInSlot(slot));
    }
}
