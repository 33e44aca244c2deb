// Stand-in for Minecraft 1.20.1 (network).
package net.minecraft.network;

public interface PacketListener {
}
