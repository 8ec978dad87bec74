/*
 * Registers four key bindings through Fabric's KeyBindingHelper, bound by default to the GLFW
 * arrow keys, and keeps them in static fields. applyLookInput polls those fields and moves two
 * values on client.field_1724 by alpha, so register must run first or the fields are still null.
 */
package eu.mellevo.spelis.note2input.util;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import org.lwjgl.glfw.GLFW;

public class UtilityKeybinds {
    /**
     * Null until register assigns them.
     */
    public static class_304 lookLeftKey;
    public static class_304 lookRightKey;
    public static class_304 lookUpKey;
    public static class_304 lookDownKey;

    public static void register() {
        lookLeftKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.look_left",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_LEFT,
                class_304.class_11900.field_62555));
        lookRightKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.look_right",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_RIGHT,
                class_304.class_11900.field_62555));
        lookUpKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.look_up",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_UP,
                class_304.class_11900.field_62555));
        lookDownKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.look_down",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_DOWN,
                class_304.class_11900.field_62555));
    }

    /*CLIENT only*/

    public static void applyLookInput(class_310 client, float alpha) {
        // Nothing changes while field_1724 is null.
        if (client.field_1724 == null) return;

        // Checks are independent: holding left and right together lowers then raises the first
        // value by alpha, for a net change of zero.
        if (lookLeftKey.method_1434()) {
            client.field_1724.method_36456(client.field_1724.method_36454() - alpha);
        }
        if (lookRightKey.method_1434()) {
            client.field_1724.method_36456(client.field_1724.method_36454() + alpha);
        }
        // Up subtracts and down adds alpha on the second value, read by method_36455 and written
        // by method_36457.
        if (lookUpKey.method_1434()) {
            client.field_1724.method_36457(client.field_1724.method_36455() - alpha);
        }
        if (lookDownKey.method_1434()) {
            client.field_1724.method_36457(client.field_1724.method_36455() + alpha);
        }
    }
}
