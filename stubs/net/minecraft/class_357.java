// Stand-in for Minecraft's SliderWidget: a click sets the value from where it lands.
package net.minecraft;

public abstract class class_357 extends class_339 {
    protected double field_22753;

    public class_357(int x, int y, int width, int height, class_2561 message, double value) {
        super(x, y, width, height, message);
        this.field_22753 = value;
    }

    protected abstract void method_25346();

    protected abstract void method_25344();

    @Override
    public void method_25348(double mouseX, double mouseY) {
        double old = this.field_22753;
        this.field_22753 = Math.clamp((mouseX - this.x) / this.width, 0.0D, 1.0D);
        if (old != this.field_22753) {
            this.method_25344();
        }
        this.method_25346();
    }
}
