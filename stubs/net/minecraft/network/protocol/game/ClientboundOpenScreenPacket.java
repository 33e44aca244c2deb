// Stand-in for Minecraft 1.20.1 (network).
package net.minecraft.network.protocol.game;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.world.inventory.MerchantMenu;

public record ClientboundOpenScreenPacket(int containerId, net.minecraft.network.chat.Component title)
        implements net.minecraft.network.protocol.Packet<ClientPacketListener> {
    public void m_5797_(ClientPacketListener listener) {
        Minecraft mc = Minecraft.m_91087_();
        // Always builds a merchant menu; Minecraft's packet names the menu type.
        var menu = new MerchantMenu(containerId, mc.f_91074_.m_150109_());
        mc.f_91074_.f_36096_ = menu;
        mc.m_91152_(new net.minecraft.client.gui.screens.inventory.MerchantScreen(menu, mc.f_91074_.m_150109_(), title));
    }
}
