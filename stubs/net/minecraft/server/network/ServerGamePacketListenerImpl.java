// Stand-in for Minecraft 1.20.1 (server).
package net.minecraft.server.network;

import net.minecraft.network.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class ServerGamePacketListenerImpl implements PacketListener {
    public final MinecraftServer server;
    public final ServerPlayer f_9743_;
    public final Connection f_9742_;

    public ServerGamePacketListenerImpl(MinecraftServer server, Connection connection, ServerPlayer player) {
        this.server = server;
        f_9742_ = connection;
        f_9743_ = player;
        connection.listener = player.f_8906_ = this;
    }

    public void m_9829_(net.minecraft.network.protocol.Packet<?> packet) { f_9742_.m_129512_(packet); }
}
