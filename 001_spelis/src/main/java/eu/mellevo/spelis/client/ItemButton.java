/*
 * Keeps one item stack at a fixed position and draws it each frame. Clicks are tested against the
 * 16 pixel square whose top-left corner is x, y.
 */
package eu.mellevo.spelis.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_327;
import net.minecraft.class_332;

/**
 * An item drawn as a 16 x 16 button that runs its action on a left click.
 */
@Environment(EnvType.CLIENT)
public class ItemButton {
    private final class_1799 stack;
    private final int x;
    private final int y;
    private final Runnable onPress;

    public ItemButton(class_1799 stack, int x, int y, Runnable onPress) {
        this.stack = stack;
        this.x = x;
        this.y = y;
        this.onPress = onPress;
    }

    public void render(class_332 context, int mouseX, int mouseY, class_327 textRenderer) {
        // The mouse position and text renderer are unused, so nothing changes on hover.
        context.method_51427(stack, x, y);
    }

    public boolean isMouseOver(double mouseX, double mouseY) {
        // Lower bounds are inclusive and upper bounds exclusive: with x = 10, mouseX from 10 to
        // 25.99 hits and 26 misses.
        return mouseX >= x && mouseX < x + 16 && mouseY >= y && mouseY < y + 16;
    }

    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (button != 0 || !isMouseOver(mouseX, mouseY)) return false;
        onPress.run();
        return true;
    }
}
