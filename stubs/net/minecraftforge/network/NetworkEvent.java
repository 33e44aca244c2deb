// Stand-in for Forge 1.20.1.
package net.minecraftforge.network;

import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {
    public record Context(ServerPlayer sender) {
        public ServerPlayer getSender() { return sender; }
    }
}
