// Stand-in for Minecraft's DrawContext: drawn text is printed, fills draw nothing.
package net.minecraft;

public class class_332 {
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
    }

    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
        System.out.println("== " + text.getString() + " ==");
    }
}
