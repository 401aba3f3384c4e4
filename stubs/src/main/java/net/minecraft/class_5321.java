/* Stand-in for Minecraft's RegistryKey, here only a registry's own key: equal keys name the same registry. */
package net.minecraft;

public record class_5321<T>(class_2960 registry) {
    public static <T> class_5321<class_2378<T>> method_29180(class_2960 registry) {
        return new class_5321<>(registry);
    }
}
