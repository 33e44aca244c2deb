// Stand-in for Minecraft 1.20.1 (network).
package net.minecraft.network.protocol.game;

import net.minecraft.server.network.ServerGamePacketListenerImpl;

public record ServerboundSelectTradePacket(int item) implements net.minecraft.network.protocol.Packet<ServerGamePacketListenerImpl> {
    public void m_5797_(ServerGamePacketListenerImpl listener) {
        // No stillValid check here, unlike Minecraft.
        if (listener.f_9743_.f_36096_ instanceof net.minecraft.world.inventory.MerchantMenu menu) {
            menu.m_40063_(item);
            menu.m_40072_(item);
        }
    }
}
