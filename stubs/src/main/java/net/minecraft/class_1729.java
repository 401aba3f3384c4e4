/* Stand-in for Minecraft's AbstractRecipeScreenHandler. */
package net.minecraft;

public abstract class class_1729<C extends class_1263> extends class_1703 {
    public abstract void method_7654(class_1662 finder);
}
