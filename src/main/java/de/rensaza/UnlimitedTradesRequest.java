/*
 * Carries two booleans from client to server under the ID below.
 */
package de.rensaza;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;

/**
 * Client-to-server request: with change set it asks to switch unlimited trades to enabled,
 * otherwise it only asks for the current status.
 */
public record UnlimitedTradesRequest(boolean enabled, boolean change) implements TradeViewPacket {
    public static final ResourceLocation ID = new ResourceLocation("tradeview", "unlimited_trades_request");

    @Override
    public ResourceLocation id() {
        return ID;
    }

    public static UnlimitedTradesRequest read(FriendlyByteBuf buf) {
        // Reads in the order write emits them, enabled then change; swapping either side mixes up
        // the two flags.
        return new UnlimitedTradesRequest(buf.readBoolean(), buf.readBoolean());
    }

    @Override
    public void write(FriendlyByteBuf buf) {
        buf.writeBoolean(enabled);
        buf.writeBoolean(change);
    }
}
