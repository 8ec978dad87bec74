// Stand-in for Minecraft's ServerPlayerEntity: the player on the integrated server, with its own inventory.
package net.minecraft;

import java.util.UUID;

public class class_3222 extends class_1657 {
    public class_3222(UUID uuid) {
        super(uuid);
    }
}
