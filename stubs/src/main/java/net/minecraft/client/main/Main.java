/*
 * Stand-in for the game's client entry point, the class Fabric's launcher hands control to. It runs
 * the mods' main entrypoints, as the patched game does, and returns: no window, world or game loop
 * is rebuilt.
 */
package net.minecraft.client.main;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;

public final class Main {
    private Main() {}

    public static void main(String[] args) {
        for (ModInitializer initializer : FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class)) {
            initializer.onInitialize();
        }
    }
}
