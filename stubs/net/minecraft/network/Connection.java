// Stand-in for Minecraft 1.20.1 (network): one end of an in-memory connection.
package net.minecraft.network;

import java.util.*;
import net.minecraft.network.protocol.Packet;

public class Connection {
    public Connection peer;
    public PacketListener listener;
    public final Set<net.minecraft.resources.ResourceLocation> channels = new HashSet<>();
    public final List<Object> received = new ArrayList<>();
    @SuppressWarnings("unchecked")
    public void m_129512_(Packet<?> packet) {
        // Delivers to the peer's listener at once, with no network.
        if (peer.listener != null) ((Packet<PacketListener>) packet).m_5797_(peer.listener);
    }
}
