/*
 * Defines the common contract for mod packets: an id for routing and a write method for
 * serialization. The implementations here pair it with a static read that uses the same field
 * order.
 */
package de.rensaza;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;

public interface TradeViewPacket {
    ResourceLocation id();

    void write(FriendlyByteBuf buf);
}
