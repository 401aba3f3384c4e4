/* Stand-in for Farmer's Delight's CuttingBoardRecipe: an input, the tool that cuts it, and a result. */
package vectorwing.farmersdelight.common.crafting;

import net.minecraft.class_1799;
import net.minecraft.class_1856;

public class CuttingBoardRecipe {
    private final class_1856 input;
    private final class_1856 tool;
    private final class_1799 result;

    public CuttingBoardRecipe(class_1856 input, class_1856 tool, class_1799 result) {
        this.input = input;
        this.tool = tool;
        this.result = result;
    }

    public boolean matches(class_1799 stored) {
        return input.method_8093(stored);
    }

    public class_1856 getTool() {
        return tool;
    }

    public class_1799 getResultItem() {
        return result.method_7972();
    }
}
