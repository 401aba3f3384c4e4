/* Stand-in for Minecraft's Registry: values by Identifier and raw id, and the tags bound to them. */
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_2378<T> {
    private final List<T> byRawId = new ArrayList<>();
    private final Map<T, class_2960> ids = new HashMap<>();
    private final Map<class_2960, T> byId = new HashMap<>();
    private final Map<class_6862<T>, List<T>> tags = new HashMap<>();

    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
        registry.byRawId.add(entry);
        registry.ids.put(entry, id);
        registry.byId.put(id, entry);
        return entry;
    }

    public class_2960 method_10221(T value) {
        return ids.get(value);
    }

    public T method_10223(class_2960 id) {
        return byId.get(id);
    }

    public int method_10206(T value) {
        return byRawId.indexOf(value);
    }

    public T method_10200(int rawId) {
        return rawId >= 0 && rawId < byRawId.size() ? byRawId.get(rawId) : null;
    }

    /** Binds tags, as the game does when it loads data packs (values stand in for registry entries). */
    public void method_40257(Map<class_6862<T>, List<T>> tagEntries) {
        tags.putAll(tagEntries);
    }

    public Iterable<T> method_40286(class_6862<T> tag) {
        return tags.getOrDefault(tag, List.of());
    }
}
