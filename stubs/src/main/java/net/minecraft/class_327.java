// Stand-in for Minecraft's TextRenderer: a fixed font of 6 x 9 pixels a character.
package net.minecraft;

public class class_327 {
    public final int field_2000 = 9;

    public int method_1727(String text) {
        return 6 * text.length();
    }
}
