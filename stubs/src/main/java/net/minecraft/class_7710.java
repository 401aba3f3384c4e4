/* Stand-in for Minecraft's CraftingRecipeCategory: passed through only. */
package net.minecraft;

public enum class_7710 {}
