// Stand-in for Minecraft's integrated server (singleplayer only).
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_1132 extends MinecraftServer {
}
