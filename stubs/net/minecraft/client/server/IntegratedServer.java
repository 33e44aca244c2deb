// Stand-in for Minecraft 1.20.1: singleplayer server.
package net.minecraft.client.server;

/**
 * Adds nothing to MinecraftServer here, unlike Minecraft's singleplayer server.
 */
public class IntegratedServer extends net.minecraft.server.MinecraftServer {}
