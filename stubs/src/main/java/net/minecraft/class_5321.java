/* Stand-in for Minecraft's RegistryKey, here only a registry's own key. */
package net.minecraft;

public final class class_5321<T> {
    private final class_2960 registry;

    private class_5321(class_2960 registry) {
        this.registry = registry;
    }

    public static <T> class_5321<class_2378<T>> method_29180(class_2960 registry) {
        return new class_5321<>(registry);
    }
}
