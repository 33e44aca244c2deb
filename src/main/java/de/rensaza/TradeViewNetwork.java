/*
 * Holds the single Transport that the platform layer installs and sends server-to-client packets
 * through it. send drops the packet when no transport has been installed or when canSend refuses,
 * so calls made before initialize have no effect.
 */
package de.rensaza;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

public final class TradeViewNetwork {

    private static Transport transport;

    private TradeViewNetwork() {
    }

    public static void initialize(Transport value) {
        transport = value;
    }

    public static void send(ServerPlayer player, TradeViewPacket packet) {
        if (transport != null && transport.canSend(player, packet.id())) {
            transport.send(player, packet);
        }
    }

    public interface Transport {
        boolean canSend(ServerPlayer player, ResourceLocation id);

        void send(ServerPlayer player, TradeViewPacket packet);
    }
}
