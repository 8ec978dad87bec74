// Stand-in for Minecraft's Items: a handful of items, registered when this class loads.
package net.minecraft;

public class class_1802 {
    public static final class_1792 field_8162 = register("air", "Air", 64);
    public static final class_1792 field_8781 = register("stone_button", "Stone Button", 64);
    public static final class_1792 field_8866 = register("command_block", "Command Block", 64);

    static {
        register("stone", "Stone", 64);
        register("diamond", "Diamond", 64);
        // Swords stack to 64 here; in Minecraft their maximum stack size is 1.
        register("diamond_sword", "Diamond Sword", 64);
        register("iron_sword", "Iron Sword", 64);
        register("wooden_sword", "Wooden Sword", 64);
        register("bread", "Bread", 64);
        register("book", "Book", 64);
        register("ender_pearl", "Ender Pearl", 16);
        register("snowball", "Snowball", 16);
        register("bucket", "Bucket", 16);
        register("water_bucket", "Water Bucket", 1);
    }

    private static class_1792 register(String path, String name, int maxCount) {
        return class_7923.field_41178.register(class_2960.method_60655("minecraft", path), new class_1792(name, maxCount));
    }
}
