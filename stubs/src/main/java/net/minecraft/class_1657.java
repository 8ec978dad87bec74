// Stand-in for Minecraft's PlayerEntity: inventory, UUID, game mode and where it looks.
package net.minecraft;

import java.util.UUID;

public class class_1657 {
    private final class_1661 inventory = new class_1661();
    private final UUID uuid;
    public boolean creative;
    private float yaw;
    private float pitch;
    public class_1703 field_7512 = new class_1703();

    public class_1657(UUID uuid) {
        this.uuid = uuid;
    }

    public class_1661 method_31548() {
        return inventory;
    }

    public UUID method_5667() {
        return uuid;
    }

    public boolean method_68878() {
        return creative;
    }

    public float method_36454() {
        return yaw;
    }

    /**
     * Stores any value, NaN included; Minecraft's setter discards a yaw that is not finite.
     */
    public void method_36456(float yaw) {
        this.yaw = yaw;
    }

    public float method_36455() {
        return pitch;
    }

    public void method_36457(float pitch) {
        this.pitch = pitch;
    }
}
