// Stand-in for Minecraft's pause menu (GameMenuScreen).
package net.minecraft;

public class class_433 extends class_437 {
    /**
     * showMenu is ignored; the game's menu shows no buttons when false.
     */
    public class_433(boolean showMenu) {
        super(class_2561.method_43470("Game Menu"));
    }

    @Override
    protected void method_25426() {
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Back to Game"), button -> this.method_25419()).method_46431());
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 20, -1);
        super.method_25394(context, mouseX, mouseY, delta);
    }
}
