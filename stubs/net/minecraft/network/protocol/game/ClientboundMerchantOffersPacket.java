// Stand-in for Minecraft 1.20.1 (network).
package net.minecraft.network.protocol.game;

import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.inventory.MerchantMenu;
import net.minecraft.world.item.trading.MerchantOffers;

public record ClientboundMerchantOffersPacket(int containerId, MerchantOffers offers, int level, int xp, boolean showProgress,
        boolean canRestock) implements net.minecraft.network.protocol.Packet<ClientPacketListener> {
    public ClientboundMerchantOffersPacket {
        // Round-trips the offers through a buffer on construction, so the receiver gets offer
        // objects separate from the sender's.
        var buf = new FriendlyByteBuf();
        offers.m_45393_(buf);
        offers = MerchantOffers.m_45395_(buf);
    }

    public void m_5797_(ClientPacketListener listener) {
        if (net.minecraft.client.Minecraft.m_91087_().f_91074_.f_36096_ instanceof MerchantMenu menu && menu.f_38840_ == containerId) {
            menu.m_40046_(offers);
            menu.m_40066_(xp);
            menu.m_40069_(level);
            menu.m_40048_(showProgress);
            menu.m_40058_(canRestock);
        }
    }
}
