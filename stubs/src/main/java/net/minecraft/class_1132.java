// Stand-in for Minecraft's IntegratedServer: the singleplayer server and its players.
package net.minecraft;

public class class_1132 {
    private final class_3324 playerManager = new class_3324();

    public class_3324 method_3760() {
        return playerManager;
    }
}
