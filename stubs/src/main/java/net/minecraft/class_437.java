// Stand-in for Minecraft's Screen: size, children, focus, and the hooks the launcher drives.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_437 {
    protected class_310 field_22787;
    public int field_22789;
    public int field_22790;
    protected class_327 field_22793;
    private final class_2561 title;
    private final List<class_364> children = new ArrayList<>();
    private class_364 focused;

    protected class_437(class_2561 title) {
        this.title = title;
    }

    public class_2561 getTitle() {
        return title;
    }

    /** What setScreen does with a new screen. */
    public final void init(class_310 client, int width, int height) {
        field_22787 = client;
        field_22789 = width;
        field_22790 = height;
        field_22793 = client.field_1772;
        children.clear();
        focused = null;
        method_25426();
    }

    protected void method_25426() {
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (class_364 child : children) child.method_25394(context, mouseX, mouseY, delta);
    }

    /**
     * Ignores every key; Minecraft's screen closes on Escape and passes other keys to the focused
     * element.
     */
    public boolean method_25404(class_11908 input) {
        return false;
    }

    public boolean method_25402(class_11909 click, boolean doubled) {
        return false;
    }

    public void method_25393() {
    }

    /**
     * Only records the element; Minecraft also unfocuses the old element and focuses the new one.
     */
    public void method_25395(class_364 element) {
        focused = element;
    }

    public void charTyped(char c) {
        if (focused != null) focused.charTyped(c);
    }

    protected <T extends class_364> T method_37063(T child) {
        children.add(child);
        return child;
    }

    public static List<class_2561> method_25408(class_310 client, class_1799 stack) {
        return new ArrayList<>(List.of(stack.method_7964()));
    }
}
