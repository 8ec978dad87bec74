// Stand-in for Minecraft's GameOptions: the list of all key bindings.
package net.minecraft;

import org.lwjgl.glfw.GLFW;

public class class_315 {
    /** The vanilla bindings; the launcher appends those that the mods register. */
    public class_304[] field_1839 = {
            key("key.forward", GLFW.GLFW_KEY_W),
            key("key.left", GLFW.GLFW_KEY_A),
            key("key.back", GLFW.GLFW_KEY_S),
            key("key.right", GLFW.GLFW_KEY_D),
            key("key.jump", GLFW.GLFW_KEY_SPACE),
            key("key.sneak", GLFW.GLFW_KEY_LEFT_SHIFT),
            key("key.inventory", GLFW.GLFW_KEY_E),
            key("key.drop", GLFW.GLFW_KEY_Q),
    };

    private static class_304 key(String name, int code) {
        return new class_304(name, class_3675.class_307.field_1668, code, class_304.class_11900.field_62555);
    }
}
