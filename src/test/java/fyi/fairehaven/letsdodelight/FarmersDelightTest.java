/*
 * Covers three behaviours. The cooking pot returns glass for each water and milk bottle once a
 * cook finishes. DirectionalDrop picks where a returned bottle spawns. A cutting board refuses the
 * bread knife even when the recipe's tool ingredient lists it. Block entities get their own world
 * through TestGame.placed. The drop test builds a world by hand and counts item entities in
 * single-block boxes with dropsIn.
 */
package fyi.fairehaven.letsdodelight;

import static fyi.fairehaven.letsdodelight.TestGame.ORIGIN;
import static fyi.fairehaven.letsdodelight.TestGame.dropped;
import static fyi.fairehaven.letsdodelight.TestGame.placed;
import static fyi.fairehaven.letsdodelight.TestGame.waterBottles;
import static fyi.fairehaven.letsdodelight.TestGame.waterIngredient;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fyi.fairehaven.letsdodelight.compat.DirectionalDrop;

import net.minecraft.class_1542;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1856;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_238;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

import vectorwing.farmersdelight.common.block.entity.CookingPotBlockEntity;
import vectorwing.farmersdelight.common.block.entity.CuttingBoardBlockEntity;
import vectorwing.farmersdelight.common.crafting.CookingPotRecipe;
import vectorwing.farmersdelight.common.crafting.CuttingBoardRecipe;
import vectorwing.farmersdelight.common.registry.ModItems;

class FarmersDelightTest {
    @Test
    void finishedCookReturnsEveryWaterAndMilkBottleAsGlass() {
        CookingPotBlockEntity pot = placed(new CookingPotBlockEntity(ORIGIN));
        pot.getInventory().setStackInSlot(0, waterBottles(1));
        pot.getInventory().setStackInSlot(1, waterBottles(1));
        pot.getInventory().setStackInSlot(2, new class_1799(ModItems.MILK_BOTTLE));
        // Two water bottles and one milk bottle fill slots 0 to 2, and the recipe asks for exactly
        // those three.
        CookingPotRecipe recipe = new CookingPotRecipe(new class_1799(ModItems.WHEAT_DOUGH), 2,
                waterIngredient(), waterIngredient(), class_1856.method_8091(ModItems.MILK_BOTTLE));

        // The first call does not finish the cook and drops no glass yet.
        assertFalse(pot.processCooking(recipe, pot));
        assertEquals(0, dropped(pot, class_1802.field_8469));
        assertTrue(pot.processCooking(recipe, pot));
        // The finishing call drops all three glass bottles at once, one per bottle consumed.
        assertEquals(3, dropped(pot, class_1802.field_8469));
        // The finished dish lands in slot 6.
        assertEquals(ModItems.WHEAT_DOUGH, pot.getInventory().getStackInSlot(6).method_7909());
    }

    @Test
    void dropsTakeAnOpenSideThenTheSpaceAboveThenTheBlockItself() {
        class_1937 world = new class_1937(false);
        // Blocks at z-1, z+1 and x-1 around ORIGIN close three sides at its height, so x+1 is the
        // only open side.
        for (int[] side : new int[][] {{0, -1}, {0, 1}, {-1, 0}}) world.method_8501(new class_2338(side[0], 64, side[1]), class_2246.field_10340.method_9564());

        DirectionalDrop.spawnBottle(world, ORIGIN, new class_1799(class_1802.field_8469));
        // With one open side the bottle lands in the block space at x=1.
        assertEquals(1, dropsIn(world, 1, 64, 0));

        // A player on the last open side closes it too; item drops there do not.
        class_3222 player = new class_3222(world);
        // At 1.5, 64, 0.5 the player stands inside the block space of the last open side.
        player.method_5814(1.5, 64, 0.5);
        world.method_8649(player);
        DirectionalDrop.spawnBottle(world, ORIGIN, new class_1799(class_1802.field_8469));
        // With every side closed, the bottle goes to the space above ORIGIN.
        assertEquals(1, dropsIn(world, 0, 65, 0));

        // Filling the space above leaves only ORIGIN's own block space.
        world.method_8501(new class_2338(0, 65, 0), class_2246.field_10340.method_9564());
        DirectionalDrop.spawnBottle(world, ORIGIN, new class_1799(class_1802.field_8469));
        assertEquals(1, dropsIn(world, 0, 64, 0));
    }

    @Test
    void breadKnifeCannotCutWhereAKnifeTheRecipeAcceptsCan() {
        class_1792 knife = register("farmersdelight", "iron_knife");
        // The bread knife is registered under a different namespace from the knife.
        class_1792 breadKnife = register("bakery", "bread_knife");
        CuttingBoardBlockEntity board = placed(new CuttingBoardBlockEntity(ORIGIN));
        // The tool ingredient lists both knives, so the bread knife's refusal comes from the board
        // and not from the recipe.
        board.recipes.add(new CuttingBoardRecipe(class_1856.method_8091(class_1802.field_8179),
                class_1856.method_8091(knife, breadKnife), new class_1799(ModItems.WHEAT_DOUGH)));

        for (int cut = 0; cut < 2; cut++) {
            // The first cut finds its recipe in the recipe list, the second through the one it used last.
            board.addItem(new class_1799(class_1802.field_8179));
            // The refused cut must also leave the carrot on the board, because the knife cut right
            // after still succeeds.
            assertFalse(board.processStoredItemUsingTool(new class_1799(breadKnife), null));
            assertTrue(board.processStoredItemUsingTool(new class_1799(knife), null));
        }
        // Two successful cuts, one dough each.
        assertEquals(2, dropped(board, ModItems.WHEAT_DOUGH));
    }

    private static int dropsIn(class_1937 world, int x, int y, int z) {
        // Counts item entities in the unit cube at x, y, z; passing null as the first argument
        // excludes no entity.
        return world.method_8333(null, new class_238(x, y, z, x + 1, y + 1, z + 1), entity -> entity instanceof class_1542).size();
    }

    private static class_1792 register(String namespace, String path) {
        // Registers a plain item under namespace:path in the item registry and returns it, so
        // tests can make items with chosen ids.
        return class_2378.method_10230(class_7923.field_41178, new class_2960(namespace, path), new class_1792(new class_1792.class_1793()));
    }
}
