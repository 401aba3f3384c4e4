/* Stand-in for Minecraft's NbtCompound: string entries only. */
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class class_2487 {
    private final Map<String, String> entries = new HashMap<>();

    public String method_10558(String key) {
        return entries.getOrDefault(key, "");
    }

    public void method_10582(String key, String value) {
        entries.put(key, value);
    }

    public Set<String> method_10541() {
        return entries.keySet();
    }

    public class_2487 method_10553() {
        class_2487 copy = new class_2487();
        copy.entries.putAll(entries);
        return copy;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof class_2487 nbt && entries.equals(nbt.entries);
    }

    @Override
    public int hashCode() {
        return entries.hashCode();
    }
}
