// Stand-in for Fabric API's HudElementRegistry: the mods' HUD elements, drawn in order before the hotbar.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2960;

public class HudElementRegistry {
    /** With no vanilla HUD drawn, elements are kept in the order they are attached. */
    public static final List<HudElement> ELEMENTS = new ArrayList<>();

    public static void attachElementBefore(class_2960 before, class_2960 id, HudElement element) {
        ELEMENTS.add(element);
    }
}
