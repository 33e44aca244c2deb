// Stand-in for Minecraft 1.20.1 (network).
package net.minecraft.network.protocol.game;

import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.inventory.ClickType;

public record ServerboundContainerClickPacket(int containerId, int slot, int button, ClickType type)
        implements net.minecraft.network.protocol.Packet<ServerGamePacketListenerImpl> {
    public void m_5797_(ServerGamePacketListenerImpl listener) {
        var menu = listener.f_9743_.f_36096_;
        // Checks only the container id, not Minecraft's state id or slot range.
        if (menu.f_38840_ == containerId) {
            menu.m_150399_(slot, button, type, listener.f_9743_);
            menu.m_38946_();
        }
    }
}
