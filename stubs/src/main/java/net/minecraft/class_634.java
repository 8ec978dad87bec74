// Stand-in for Minecraft's ClientPlayNetworkHandler: there is no network, so a sent packet is printed.
package net.minecraft;

public class class_634 {
    public void method_52787(Object packet) {
        System.out.println("[packet] " + packet);
    }
}
