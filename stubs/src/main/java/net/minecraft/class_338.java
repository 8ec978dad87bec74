// Stand-in for Minecraft's ChatHud: each message is printed, without its formatting codes.
package net.minecraft;

public class class_338 {
    public void method_1812(class_2561 message) {
        System.out.println("[chat] " + message.getString().replaceAll("§.", ""));
    }
}
