// Stand-in for Minecraft 1.20.1 (network).
package net.minecraft.network.protocol;

public interface Packet<T extends net.minecraft.network.PacketListener> {
    void m_5797_(T listener);
}
