// Stand-in for Minecraft's server: only its tick manager.
package net.minecraft.server;

import net.minecraft.class_8915;

public class MinecraftServer {
    private final class_8915 tickManager = new class_8915();

    public class_8915 method_54833() {
        return this.tickManager;
    }
}
