// Stand-in for Minecraft's ScreenHandler: with no connection to sync over, sending updates does nothing.
package net.minecraft;

public class class_1703 {
    public void method_7623() {
    }
}
