// Stand-in for Minecraft's client (MinecraftClient): the world, player, interaction manager, integrated server,
// the open screen and the client tick.
package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

public class class_310 {
    private static class_310 instance;

    public class_638 field_1687;
    public class_746 field_1724;
    public class_636 field_1761;
    public class_437 currentScreen;
    private class_1132 server;

    public class_310() {
        instance = this;
    }

    public static class_310 method_1551() { return instance; }
    public boolean method_1542() { return this.server != null; }
    public class_1132 method_1576() { return this.server; }

    // Ticks the open screen, or the player while none is open, then fires the end-of-tick event
    public void method_1574() {
        if (this.currentScreen != null) {
            this.currentScreen.method_25393();
        } else if (this.field_1724 != null) {
            this.field_1724.move();
        }
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    public void method_1507(class_437 screen) {
        this.currentScreen = screen;
        if (screen != null) {
            screen.method_25423(this, 640, 360);
        }
    }

    // The client goes on ticking without a world until the next one is joined
    public void leave() {
        this.method_1507(null);
        this.field_1687 = null;
        this.field_1724 = null;
        this.field_1761 = null;
        this.server = null;
        this.method_1574();
    }

    // Multiplayer has no integrated server
    public void join(boolean singleplayer) {
        this.leave();
        this.server = singleplayer ? new class_1132() : null;
        this.field_1687 = new class_638();
        this.field_1724 = this.field_1687.add(new class_746());
        this.field_1761 = new class_636();
        System.out.printf("Joined a %s world: player %d, other entity %d%n", singleplayer ? "singleplayer" : "multiplayer",
                this.field_1724.method_5628(), this.field_1687.add(new class_1297()).method_5628());
    }
}
