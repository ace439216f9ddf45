// Stand-in for Minecraft's ClickableWidget.
package net.minecraft;

public abstract class class_339 implements class_364 {
    protected final int x;
    protected final int width;
    private class_2561 message;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.width = width;
        this.message = message;
    }

    public void method_25355(class_2561 message) { this.message = message; }
    public class_2561 method_25369() { return this.message; }
    public void method_25348(double mouseX, double mouseY) { }

    // Clicks the widget at this fraction of its width
    public void click(double fraction) {
        this.method_25348(this.x + fraction * this.width, 0.0D);
    }

    @Override
    public String toString() {
        return "[" + this.message.getString() + "]";
    }
}
