/*
 * Checks how the recipe book fills the cooking pot's menu when a recipe needs a water bottle. Only
 * water bottles are picked, not an awkward potion of the same item. A bottle moves to the first
 * free pot slot when its own slot is taken. Nothing moves when no water is found. Inventory
 * counting and stack lookup are also tested: they treat potions this way only while the cooking
 * pot menu is open. The empty recipe button must hide only on the cooking pot screen.
 * playerAtThePot builds each case in a fresh world with the menu open.
 */
package fyi.fairehaven.letsdodelight;

import static fyi.fairehaven.letsdodelight.TestGame.ORIGIN;
import static fyi.fairehaven.letsdodelight.TestGame.waterBottles;
import static fyi.fairehaven.letsdodelight.TestGame.waterIngredient;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fyi.fairehaven.letsdodelight.compat.BottleReturns;

import net.minecraft.class_1661;
import net.minecraft.class_1662;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1856;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_2955;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_514;

import org.junit.jupiter.api.Test;

import vectorwing.farmersdelight.client.gui.CookingPotScreen;
import vectorwing.farmersdelight.common.block.entity.CookingPotBlockEntity;
import vectorwing.farmersdelight.common.block.entity.container.CookingPotMenu;
import vectorwing.farmersdelight.common.crafting.CookingPotRecipe;
import vectorwing.farmersdelight.refabricated.inventory.ItemStackHandler;

class RecipeBookWaterTest {
    /**
     * One carrot and one water bottle; the first test shows the carrot going to pot slot 0 and the
     * water to slot 1.
     */
    private static final CookingPotRecipe CARROT_IN_WATER = new CookingPotRecipe(new class_1799(class_1802.field_8861), 1,
            class_1856.method_8091(class_1802.field_8179), waterIngredient());

    @Test
    void oneFillPutsACarrotAndOneWaterBottleIntoThePot() {
        // Two water bottles, so one is left over after a single fill.
        class_3222 player = playerAtThePot(2);
        class_1661 inventory = player.method_31548();
        ItemStackHandler pot = ((CookingPotMenu) player.field_7512).inventory;

        // The false flag asks for one set of ingredients, not as many as the inventory allows.
        new class_2955<>((CookingPotMenu) player.field_7512).method_12826(player, CARROT_IN_WATER, false);

        assertEquals(class_1802.field_8179, pot.getStackInSlot(0).method_7909());
        assertEquals(1, BottleReturns.waterCount(pot.getStackInSlot(1)));
        // Three carrots less the one moved.
        assertEquals(2, inventory.method_5438(0).method_7947());
        // The awkward potion stays put even though it is the same item as the water bottles; only
        // its Potion tag tells them apart.
        assertEquals("minecraft:awkward", inventory.method_5438(1).method_7969().method_10558("Potion"));
        // One of the two water bottles remains in slot 2.
        assertEquals(1, BottleReturns.waterCount(inventory.method_5438(2)));
    }

    @Test
    void waterBottlesFillTheFirstFreePotSlotWhenTheirOwnIsTakenAndNothingMovesWithoutThem() {
        class_3222 player = playerAtThePot(2);
        ItemStackHandler pot = ((CookingPotMenu) player.field_7512).inventory;
        // Fills pot slot 1, where the water bottle would otherwise go.
        pot.setStackInSlot(1, new class_1799(class_1802.field_8861));
        new class_2955<>((CookingPotMenu) player.field_7512).method_12826(player, CARROT_IN_WATER, false);
        // The bottle lands in slot 2, the first free slot after the carrot in slot 0 and the wheat
        // in slot 1.
        assertEquals(1, BottleReturns.waterCount(pot.getStackInSlot(2)));
        assertEquals(1, BottleReturns.waterCount(player.method_31548().method_5438(2)));

        // An awkward potion already in the pot counts no more than one in the player's inventory.
        class_3222 dry = playerAtThePot(0);
        ItemStackHandler dryPot = ((CookingPotMenu) dry.field_7512).inventory;
        // This player has no water bottles, so a copy of the awkward potion from slot 1 is put
        // into pot slot 5.
        dryPot.setStackInSlot(5, dry.method_31548().method_5438(1).method_7972());
        new class_2955<>((CookingPotMenu) dry.field_7512).method_12826(dry, CARROT_IN_WATER, false);
        // Without water the carrot is not placed on its own either.
        assertTrue(dryPot.getStackInSlot(0).method_7960() && dryPot.getStackInSlot(1).method_7960());
        // All three carrots remain with the player.
        assertEquals(3, dry.method_31548().method_5438(0).method_7947());
    }

    @Test
    void onlyTheCookingPotMenuCountsAndPicksGenuineWaterBottles() {
        class_3222 player = playerAtThePot(2);
        class_1661 inventory = player.method_31548();
        class_1799 anyPotion = new class_1799(class_1802.field_8574);
        // Water and awkward bottles are both this item, so they share this id in the counts.
        int potionId = class_1662.method_7408(anyPotion);
        class_1662 counts = new class_1662();
        inventory.method_7387(counts);
        // With the pot menu open only the two water bottles count; the awkward potion is left out.
        assertEquals(2, counts.field_7550.get(potionId));
        // A tagless potion is looked up and slot 2, the water bottles, comes back instead of the
        // awkward potion in slot 1.
        assertEquals(2, inventory.method_7395(anyPotion));

        // With no menu open, the water rule no longer applies.
        player.field_7512 = null;
        counts = new class_1662();
        inventory.method_7387(counts);
        // Now all three potions count, the awkward one included.
        assertEquals(3, counts.field_7550.get(potionId));
        // And the lookup finds no slot, since no potion in the inventory is tagless like
        // anyPotion.
        assertEquals(-1, inventory.method_7395(anyPotion));
    }

    @Test
    void emptyRecipeButtonIsHiddenOnlyWhileTheCookingPotScreenIsOpen() {
        class_310 client = class_310.method_1551();
        try {
            // Makes the cooking pot screen the client's open screen before the button draws.
            client.field_1755 = new CookingPotScreen();
            class_514 button = new class_514();
            button.method_25394(new class_332(), 0, 0, 1.0F);
            // One render call on the pot screen leaves the button hidden.
            assertFalse(button.field_22764);

            // Elsewhere the button draws as the game does, which cycles through its (here no) recipes.
            client.field_1755 = new class_437(class_2561.method_43473()) {};
            class_514 other = new class_514();
            // With no recipes to cycle, an integer division or remainder by zero throws
            // ArithmeticException, and the button stays visible.
            assertThrows(ArithmeticException.class, () -> other.method_25394(new class_332(), 0, 0, 1.0F));
            assertTrue(other.field_22764);
        } finally {
            // Cleared in finally so the client has no screen left open even when an assertion
            // above fails.
            client.field_1755 = null;
        }
    }

    /** A player with 3 carrots, an awkward potion and the given water bottles, the cooking pot's menu open. */
    private static class_3222 playerAtThePot(int waterBottles) {
        class_1937 world = new class_1937(false);
        class_3222 player = new class_3222(world);
        CookingPotBlockEntity pot = new CookingPotBlockEntity(ORIGIN);
        // The pot shares the player's world.
        pot.method_31662(world);
        // Opens the menu by setting the player's current menu directly, so the tests read its
        // inventory through this field.
        player.field_7512 = new CookingPotMenu(pot);
        class_1661 inventory = player.method_31548();
        inventory.method_5447(0, new class_1799(class_1802.field_8179, 3));
        class_1799 awkward = new class_1799(class_1802.field_8574);
        // Same item as the water bottles; only the Potion value differs.
        awkward.method_7948().method_10582("Potion", "minecraft:awkward");
        inventory.method_5447(1, awkward);
        // With zero, slot 2 stays empty, which the dry case above relies on.
        if (waterBottles > 0) inventory.method_5447(2, waterBottles(waterBottles));
        return player;
    }
}
