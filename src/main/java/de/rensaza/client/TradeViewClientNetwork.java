/*
 * Routes outgoing packets through one Transport held in a static field. Until initialize runs,
 * canSend returns false and send silently drops every packet.
 */
package de.rensaza.client;

import de.rensaza.TradeViewPacket;

import net.minecraft.resources.ResourceLocation;

public final class TradeViewClientNetwork {
    private static Transport transport;

    private TradeViewClientNetwork() {
    }

    public static void initialize(Transport value) {
        transport = value;
    }

    public static boolean canSend(ResourceLocation id) {
        return transport != null && transport.canSend(id);
    }

    public static void send(TradeViewPacket packet) {
        if (canSend(packet.id())) {
            transport.send(packet);
        }
    }

    public interface Transport {
        boolean canSend(ResourceLocation id);

        void send(TradeViewPacket packet);
    }
}
