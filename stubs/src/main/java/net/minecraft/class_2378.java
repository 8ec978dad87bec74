// Stand-in for Minecraft's Registry: entries by identifier, in the order they were registered.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class class_2378<T> {
    private final Map<class_2960, T> entries = new LinkedHashMap<>();

    public <V extends T> V register(class_2960 id, V entry) {
        entries.put(id, entry);
        return entry;
    }

    public Set<class_2960> method_10235() {
        return entries.keySet();
    }

    public T method_63535(class_2960 id) {
        return entries.get(id);
    }
}
