// Stand-in for Minecraft's ItemStack: an item and a count.
package net.minecraft;

public class class_1799 {
    private final class_1792 item;
    private final int count;

    public class_1799(class_1792 item) {
        this(item, 1);
    }

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    /**
     * Always the item's plain name; Minecraft shows a custom name given to the stack instead.
     */
    public class_2561 method_7964() {
        return class_2561.method_30163(item.getName());
    }

    public int method_7914() {
        return item.method_7882();
    }

    public boolean method_7960() {
        return item == class_1802.field_8162 || count <= 0;
    }

    public class_1799 method_7972() {
        return new class_1799(item, count);
    }

    @Override
    public String toString() {
        return count + " " + item.getName();
    }
}
