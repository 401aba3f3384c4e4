/* Stand-in for Minecraft's DrawContext (client): nothing is rendered here. */
package net.minecraft;

public class class_332 {}
