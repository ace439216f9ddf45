// Stand-in for Minecraft's Screen: rendering prints each widget, numbered from 1.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_437 {
    public int field_22789;
    public int field_22790;
    protected class_327 field_22793 = new class_327();
    protected final class_2561 field_22785;
    protected class_310 field_22787;
    public final List<class_364> children = new ArrayList<>();

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    public final void method_25423(class_310 client, int width, int height) {
        this.field_22787 = client;
        this.field_22789 = width;
        this.field_22790 = height;
        this.method_41843();
    }

    protected void method_25426() { }
    public void method_25393() { }
    public void method_25419() { this.field_22787.method_1507(null); }

    protected void method_41843() {
        this.children.clear();
        this.method_25426();
    }

    /**
     * Prints each child rather than drawing it, as Minecraft's screens do.
     */
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (int i = 0; i < this.children.size(); i++) {
            System.out.println((i + 1) + ". " + this.children.get(i));
        }
    }

    protected <T extends class_364> T method_37063(T child) {
        this.children.add(child);
        return child;
    }
}
