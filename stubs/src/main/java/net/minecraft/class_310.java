// Stand-in for Minecraft's MinecraftClient: the one client, its player, open screen and parts.
package net.minecraft;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();

    public class_746 field_1724;
    public final class_329 field_1705 = new class_329();
    public final class_327 field_1772 = new class_327();
    public final class_315 field_1690 = new class_315();
    public class_437 currentScreen;
    /** Set by the launcher's join. */
    public class_1132 server;
    public class_634 networkHandler;
    private final class_374 toastManager = new class_374();

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public void method_1507(class_437 screen) {
        currentScreen = screen;
        System.out.println("[screen] " + (screen == null ? "none" : screen.getTitle().getString()));
        if (screen != null) screen.init(this, 320, 240);
    }

    public class_1132 method_1576() {
        return server;
    }

    public class_634 method_1562() {
        return networkHandler;
    }

    public class_374 method_1566() {
        return toastManager;
    }

    /** There is one thread, so the task runs at once. */
    public void execute(Runnable task) {
        task.run();
    }
}
