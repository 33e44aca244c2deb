// Stand-in for Forge 1.20.1.
package net.minecraftforge.network;

import net.minecraft.server.level.ServerPlayer;

public class PacketDistributor {
    public static final PacketDistributor PLAYER = new PacketDistributor();
    public PacketTarget with(java.util.function.Supplier<ServerPlayer> p) { return new PacketTarget(p.get()); }

    public record PacketTarget(ServerPlayer player) {
    }
}
