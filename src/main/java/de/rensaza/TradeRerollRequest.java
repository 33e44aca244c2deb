/*
 * Asks the server to reroll the trades of the villager behind the merchant menu with the given
 * containerId. The only field is that id, written and read as an int.
 */
package de.rensaza;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;

public record TradeRerollRequest(int containerId) implements TradeViewPacket {
    public static final ResourceLocation ID = new ResourceLocation("tradeview", "trade_reroll");

    @Override
    public ResourceLocation id() {
        return ID;
    }

    public static TradeRerollRequest read(FriendlyByteBuf buf) {
        return new TradeRerollRequest(buf.m_130242_());
    }

    @Override
    public void write(FriendlyByteBuf buf) {
        buf.m_130130_(containerId);
    }
}
