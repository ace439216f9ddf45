// Stand-in for Minecraft's TextWidget.
package net.minecraft;

public class class_7842 extends class_339 {
    /**
     * textRenderer is ignored here.
     */
    public class_7842(int x, int y, int width, int height, class_2561 message, class_327 textRenderer) {
        super(x, y, width, height, message);
    }

    @Override
    public String toString() {
        return this.method_25369().getString();
    }
}
