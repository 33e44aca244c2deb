// Stand-in for Minecraft 1.20.1 (network).
package net.minecraft.network.protocol.game;

import net.minecraft.client.multiplayer.ClientPacketListener;

public record ClientboundSystemChatPacket(net.minecraft.network.chat.Component content, boolean overlay)
        implements net.minecraft.network.protocol.Packet<ClientPacketListener> {
    /**
     * Ignores listener; Minecraft calls listener.handleSystemChat.
     */
    public void m_5797_(ClientPacketListener listener) { net.minecraft.client.Minecraft.m_91087_().f_91074_.m_5661_(content, overlay); }
}
