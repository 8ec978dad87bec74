// Stand-in for Minecraft's DrawContext: nothing is rendered, each draw call is printed as one line.
package net.minecraft;

import java.util.List;
import java.util.stream.Collectors;

public class class_332 {
    public void method_25294(int x1, int y1, int x2, int y2, int argb) {
        // Prints the corners as given; Minecraft swaps them so that x1, y1 is the smaller corner
        // before filling.
        System.out.printf("[draw] fill %d,%d to %d,%d #%08x%n", x1, y1, x2, y2, argb);
    }

    public void method_51433(class_327 textRenderer, String text, int x, int y, int argb, boolean shadow) {
        System.out.printf("[draw] text \"%s\" at %d,%d #%08x%n", text, x, y, argb);
    }

    public void method_51439(class_327 textRenderer, class_2561 text, int x, int y, int argb, boolean shadow) {
        method_51433(textRenderer, text.getString(), x, y, argb, shadow);
    }

    public void method_25303(class_327 textRenderer, String text, int x, int y, int argb) {
        method_51433(textRenderer, text, x, y, argb, true);
    }

    public void method_51427(class_1799 stack, int x, int y) {
        System.out.printf("[draw] item %s at %d,%d%n", stack.method_7964().getString(), x, y);
    }

    public void method_51434(class_327 textRenderer, List<class_2561> lines, int x, int y) {
        String text = lines.stream().map(class_2561::getString).collect(Collectors.joining(" | "));
        System.out.printf("[draw] tooltip \"%s\" at %d,%d%n", text, x, y);
    }

    public void method_51438(class_327 textRenderer, class_2561 text, int x, int y) {
        method_51434(textRenderer, List.of(text), x, y);
    }
}
