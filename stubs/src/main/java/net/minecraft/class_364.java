// Stand-in for Minecraft's Element: a part of a screen that is drawn, takes keys and typed characters.
package net.minecraft;

public interface class_364 {
    default void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
    }

    default boolean method_25404(class_11908 input) {
        return false;
    }

    default void charTyped(char c) {
    }
}
