/* Stand-in for Farmer's Delight's CuttingBoardBlockEntity: one stored item, cut with a held tool. */
package vectorwing.farmersdelight.common.block.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2586;

import vectorwing.farmersdelight.common.crafting.CuttingBoardRecipe;

public class CuttingBoardBlockEntity extends class_2586 {
    /** The cutting recipes the game's recipe manager would hold; no recipe manager is rebuilt. */
    public final List<CuttingBoardRecipe> recipes = new ArrayList<>();
    private class_1799 stored = class_1799.field_8037;
    private CuttingBoardRecipe lastRecipe;

    public CuttingBoardBlockEntity(class_2338 pos) {
        super(pos);
    }

    public boolean addItem(class_1799 itemStack) {
        if (!stored.method_7960() || itemStack.method_7960()) return false;
        stored = itemStack.method_7972();
        stored.method_7939(1);
        itemStack.method_7934(1);
        return true;
    }

    /** Cuts the stored item when a recipe takes it and the tool: its result drops above the board. */
    public boolean processStoredItemUsingTool(class_1799 tool, class_1657 player) {
        Optional<CuttingBoardRecipe> recipe = getMatchingRecipe(tool);
        if (recipe.isEmpty()) return false;
        lastRecipe = recipe.get();
        field_11863.method_8649(new class_1542(field_11863, field_11867.method_10263() + 0.5,
                field_11867.method_10264() + 1.0, field_11867.method_10260() + 0.5, lastRecipe.getResultItem()));
        stored = class_1799.field_8037;
        return true;
    }

    private Optional<CuttingBoardRecipe> getMatchingRecipe(class_1799 toolStack) {
        class_1799 item = stored;
        if (lastRecipe != null && lastRecipe.matches(item) && lastRecipe.getTool().method_8093(toolStack)) {
            return Optional.of(lastRecipe);
        }
        return recipes.stream().filter(recipe -> recipe.matches(item) && recipe.getTool().method_8093(toolStack)).findFirst();
    }
}
