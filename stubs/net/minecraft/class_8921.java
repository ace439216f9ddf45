// Stand-in for Minecraft's tick manager: keeps the tick rate it is given, and says when it changes.
package net.minecraft;

public class class_8921 {
    private float tickRate = 20.0F;

    public void method_54671(float rate) {
        if (rate != this.tickRate) {
            // Prints here; the game's tick manager does not.
            System.out.println("Server tick rate set to " + rate + " (was " + this.tickRate + ")");
            this.tickRate = rate;
        }
    }
}
