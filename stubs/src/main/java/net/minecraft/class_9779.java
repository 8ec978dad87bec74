// Stand-in for Minecraft's RenderTickCounter, which HUD elements are handed; nothing here reads it.
package net.minecraft;

public interface class_9779 {
}
