// Stand-in for Minecraft's CreativeInventoryActionC2SPacket: puts a stack in a slot of the player's screen.
package net.minecraft;

public record class_2873(int slot, class_1799 stack) {
}
