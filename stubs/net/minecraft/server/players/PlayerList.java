// Stand-in for Minecraft 1.20.1: players (a ServerPlayer adds itself).
package net.minecraft.server.players;

import java.util.*;
import net.minecraft.server.level.ServerPlayer;

public class PlayerList {
    public final List<ServerPlayer> players = new ArrayList<>();

    /**
     * Skips disconnected players; Minecraft returns its live list.
     */
    public List<ServerPlayer> m_11314_() { return players.stream().filter(p -> !p.disconnected).toList(); }
}
