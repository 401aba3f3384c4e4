/* Stand-in for Minecraft's DynamicRegistryManager: passed through only. */
package net.minecraft;

public interface class_5455 {}
