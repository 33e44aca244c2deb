// Stand-in for Minecraft 1.20.1: the server.
package net.minecraft.server;

import net.minecraft.core.RegistryAccess;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;

public class MinecraftServer {
    private final PlayerList players = new PlayerList();
    private final ServerLevel level = new ServerLevel(this);
    private int ticks;

    public PlayerList m_6846_() { return players; }
    public int m_129921_() { return ticks; }
    public RegistryAccess.Frozen m_206579_() { return RegistryAccess.BUILTIN; }
    public ServerLevel overworld() { return level; }
    /**
     * Takes no time budget, unlike Minecraft's, which takes a BooleanSupplier.
     */
    public void tickServer() { ticks++; level.tick(); }
}
