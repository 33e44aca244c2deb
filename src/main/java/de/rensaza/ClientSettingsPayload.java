/*
 * Carries one boolean, enabled, under the tradeview:client_settings id. read and write handle that
 * single boolean in the same way, so a value written by one side is read back unchanged by the
 * other.
 */
package de.rensaza;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;

public record ClientSettingsPayload(boolean enabled) implements TradeViewPacket {
    public static final ResourceLocation ID = new ResourceLocation("tradeview", "client_settings");

    @Override
    public ResourceLocation id() {
        return ID;
    }

    public static ClientSettingsPayload read(FriendlyByteBuf buf) {
        return new ClientSettingsPayload(buf.readBoolean());
    }

    @Override
    public void write(FriendlyByteBuf buf) {
        buf.writeBoolean(enabled);
    }
}
