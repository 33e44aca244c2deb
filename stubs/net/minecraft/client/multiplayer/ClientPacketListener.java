// Stand-in for Minecraft 1.20.1: the client's packet listener.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.Connection;
import net.minecraft.network.PacketListener;
import net.minecraft.network.protocol.Packet;

public class ClientPacketListener implements PacketListener {
    private final Connection connection;
    private final RegistryAccess registries;

    public ClientPacketListener(Minecraft minecraft, Connection connection, RegistryAccess registries) {
        this.connection = connection;
        this.registries = registries;
        // Attaches itself to the connection so packets from the peer end reach it.
        connection.listener = this;
    }

    public void m_104955_(Packet<?> packet) { connection.m_129512_(packet); }
    public Connection m_104910_() { return connection; }
    public RegistryAccess registryAccess() { return registries; }
}
