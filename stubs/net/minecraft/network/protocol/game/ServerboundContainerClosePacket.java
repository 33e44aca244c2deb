// Stand-in for Minecraft 1.20.1 (network).
package net.minecraft.network.protocol.game;

import net.minecraft.server.network.ServerGamePacketListenerImpl;

public record ServerboundContainerClosePacket(int containerId) implements net.minecraft.network.protocol.Packet<ServerGamePacketListenerImpl> {
    public void m_5797_(ServerGamePacketListenerImpl listener) { listener.f_9743_.doCloseContainer(); }
}
