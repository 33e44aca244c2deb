/*
 * Carries the unlimited-trades flag and the receiving player's permission from server to client.
 */
package de.rensaza;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;

/**
 * Server-to-client unlimited-trades setting and whether this player may change it.
 */
public record UnlimitedTradesStatus(boolean enabled, boolean canChange) implements TradeViewPacket {
    /**
     * This ID is what tells it apart from UnlimitedTradesRequest, which also writes two booleans.
     */
    public static final ResourceLocation ID = new ResourceLocation("tradeview", "unlimited_trades_status");

    @Override
    public ResourceLocation id() {
        return ID;
    }

    public static UnlimitedTradesStatus read(FriendlyByteBuf buf) {
        // Field order matches write: enabled, then canChange; both sides must change together.
        return new UnlimitedTradesStatus(buf.readBoolean(), buf.readBoolean());
    }

    @Override
    public void write(FriendlyByteBuf buf) {
        buf.writeBoolean(enabled);
        buf.writeBoolean(canChange);
    }
}
