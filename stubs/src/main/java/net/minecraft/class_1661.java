// Stand-in for Minecraft's PlayerInventory: 36 slots, the first nine the hotbar.
package net.minecraft;

public class class_1661 {
    public final class_1799[] slots = new class_1799[36];
    public int selectedSlot;

    public int method_67532() {
        return selectedSlot;
    }

    public void method_5447(int slot, class_1799 stack) {
        slots[slot] = stack;
    }
}
