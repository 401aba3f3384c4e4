package fyi.fairehaven.letsdodelight;

import net.fabricmc.fabric.api.recipe.v1.ingredient.DefaultCustomIngredients;
import net.minecraft.class_1542;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1856;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_2338;
import net.minecraft.class_2586;

/** Stacks, placed block entities and dropped items that the tests share. */
public final class TestGame {
    public static final class_2338 ORIGIN = new class_2338(0, 64, 0);

    private TestGame() {}

    public static class_1799 waterBottles(int count) {
        class_1799 stack = new class_1799(class_1802.field_8574, count);
        stack.method_7948().method_10582("Potion", "minecraft:water");
        return stack;
    }

    /** A recipe ingredient that takes water bottles only, as Fabric's fabric:nbt ingredient does. */
    public static class_1856 waterIngredient() {
        return DefaultCustomIngredients.nbt(class_1856.method_8091(class_1802.field_8574), waterBottles(1).method_7969(), false);
    }

    /** Attaches a fresh server world to the block entity. */
    public static <T extends class_2586> T placed(T blockEntity) {
        blockEntity.method_31662(new class_1937(false));
        return blockEntity;
    }

    /** How many of item lie as item entities in the block entity's world. */
    public static int dropped(class_2586 blockEntity, class_1792 item) {
        return blockEntity.method_10997().method_8333(null, new class_238(-1e6, -1e6, -1e6, 1e6, 1e6, 1e6), entity -> true).stream()
                .filter(class_1542.class::isInstance).map(entity -> ((class_1542) entity).method_6983())
                .filter(stack -> stack.method_7909() == item).mapToInt(class_1799::method_7947).sum();
    }
}
