// Stand-in for Forge 1.20.1.
package net.minecraftforge.event.server;

public class ServerStoppedEvent extends net.minecraftforge.eventbus.api.Event {
    /**
     * A public field here; Forge offers getServer.
     */
    public final net.minecraft.server.MinecraftServer server;
    public ServerStoppedEvent(net.minecraft.server.MinecraftServer server) { this.server = server; }
}
