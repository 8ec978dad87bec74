// Stand-in for Minecraft's InputUtil: key codes by GLFW name, and their display names.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

import org.lwjgl.glfw.GLFW;

public class class_3675 {
    public static final Map<String, Integer> KEYS = new LinkedHashMap<>();

    static {
        for (char c = 'A'; c <= 'Z'; c++) KEYS.put(String.valueOf(c), GLFW.GLFW_KEY_A + c - 'A');
        for (char c = '0'; c <= '9'; c++) KEYS.put(String.valueOf(c), GLFW.GLFW_KEY_0 + c - '0');
        int[] codes = {GLFW.GLFW_KEY_SPACE, GLFW.GLFW_KEY_ENTER, GLFW.GLFW_KEY_KP_ENTER, GLFW.GLFW_KEY_TAB, GLFW.GLFW_KEY_ESCAPE,
                GLFW.GLFW_KEY_BACKSPACE, GLFW.GLFW_KEY_HOME, GLFW.GLFW_KEY_END, GLFW.GLFW_KEY_LEFT, GLFW.GLFW_KEY_RIGHT,
                GLFW.GLFW_KEY_UP, GLFW.GLFW_KEY_DOWN, GLFW.GLFW_KEY_LEFT_ALT, GLFW.GLFW_KEY_LEFT_SHIFT};
        String[] names = "SPACE ENTER KP_ENTER TAB ESCAPE BACKSPACE HOME END LEFT RIGHT UP DOWN LEFT_ALT LEFT_SHIFT".split(" ");
        for (int i = 0; i < codes.length; i++) KEYS.put(names[i], codes[i]);
    }

    /** "LEFT_ALT" is shown as "Left Alt". */
    public static String getName(int code) {
        for (var key : KEYS.entrySet()) {
            if (key.getValue() != code) continue;
            StringBuilder name = new StringBuilder();
            for (String word : key.getKey().split("_")) name.append(name.isEmpty() ? "" : " ").append(word.charAt(0)).append(word.substring(1).toLowerCase());
            return name.toString();
        }
        return "Unknown";
    }

    /** How a key is told apart: by the key it makes or where it sits. */
    public enum class_307 {
        field_1668
    }
}
