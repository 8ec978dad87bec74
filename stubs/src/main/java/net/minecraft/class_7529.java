// Stand-in for Minecraft's EditBoxWidget: a text box that takes typed characters and Backspace.
package net.minecraft;

import org.lwjgl.glfw.GLFW;

public class class_7529 implements class_364 {
    private final class_327 textRenderer;
    private final StringBuilder text = new StringBuilder();
    private int x;
    private int y;
    private boolean focused;

    private class_7529(class_327 textRenderer) {
        this.textRenderer = textRenderer;
    }

    public static Builder method_71507() {
        return new Builder();
    }

    public static class Builder {
        public class_7529 method_71509(class_327 textRenderer, int width, int height, class_2561 message) {
            return new class_7529(textRenderer);
        }
    }

    /** The launcher types no line breaks, so the text is one line whatever the limit. */
    public void method_71506(int maxLines) {
    }

    public void method_25365(boolean focused) {
        this.focused = focused;
    }

    public void method_46421(int x) {
        this.x = x;
    }

    public void method_46419(int y) {
        this.y = y;
    }

    public String method_44405() {
        return text.toString();
    }

    @Override
    public void charTyped(char c) {
        if (focused) text.append(c);
    }

    @Override
    public boolean method_25404(class_11908 input) {
        // Handles only Backspace, and only at the end of the text, as there is no cursor;
        // Minecraft's edit box also handles arrows, Delete and selection.
        if (input.comp_4795() != GLFW.GLFW_KEY_BACKSPACE || text.isEmpty()) return false;
        text.setLength(text.length() - 1);
        return true;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_51433(textRenderer, text.toString(), x + 4, y + 4, 0xffe0e0e0, false);
    }
}
