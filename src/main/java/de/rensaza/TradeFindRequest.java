/*
 * Asks the server to start or cancel a search for an offer with the given enchantment and level,
 * in the merchant menu identified by containerId. Fields are written and read in the same order:
 * id, enchantment, level.
 */
package de.rensaza;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;

public record TradeFindRequest(int containerId, ResourceLocation enchantment, int level)
        implements TradeViewPacket {
    public static final ResourceLocation ID = new ResourceLocation("tradeview", "trade_find");

    @Override
    public ResourceLocation id() {
        return ID;
    }

    public static TradeFindRequest read(FriendlyByteBuf buf) {
        return new TradeFindRequest(buf.m_130242_(), buf.m_130281_(), buf.m_130242_());
    }

    @Override
    public void write(FriendlyByteBuf buf) {
        buf.m_130130_(containerId);
        buf.m_130085_(enchantment);
        buf.m_130130_(level);
    }

    /**
     * The cancel message: TradeFindServer.request treats any level of zero or below as a stop, so
     * the -1 id and the placeholder enchantment are never looked up.
     */
    public static TradeFindRequest stop() {
        return new TradeFindRequest(-1, new ResourceLocation("tradeview", "none"), 0);
    }
}
