// Stand-in for Minecraft's KeyBinding: a named key that counts its presses and knows whether it is held.
package net.minecraft;

public class class_304 {
    private final String translationKey;
    public final int code;
    private int timesPressed;
    private boolean pressed;

    public class_304(String translationKey, class_3675.class_307 type, int code, class_11900 category) {
        this.translationKey = translationKey;
        this.code = code;
    }

    /** The launcher's press of the bound key. */
    public void press() {
        timesPressed++;
    }

    public boolean method_1436() {
        if (timesPressed == 0) return false;
        timesPressed--;
        return true;
    }

    public boolean method_1434() {
        return pressed;
    }

    public void method_23481(boolean pressed) {
        if (pressed != this.pressed) System.out.println("[key] " + translationKey + (pressed ? " down" : " up"));
        this.pressed = pressed;
    }

    public String method_1431() {
        return translationKey;
    }

    public class_2561 method_16007() {
        return class_2561.method_30163(class_3675.getName(code));
    }

    /** The group a binding is listed under in the controls screen. */
    public record class_11900(class_2960 id) {
        public static final class_11900 field_62555 = method_74698(class_2960.method_60655("minecraft", "movement"));

        public static class_11900 method_74698(class_2960 id) {
            return new class_11900(id);
        }
    }
}
