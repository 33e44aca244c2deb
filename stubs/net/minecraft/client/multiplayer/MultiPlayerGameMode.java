// Stand-in for Minecraft 1.20.1: the client's game mode.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.game.ServerboundContainerClickPacket;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickType;

public class MultiPlayerGameMode {
    private final ClientPacketListener connection;

    public MultiPlayerGameMode(Minecraft minecraft, ClientPacketListener connection) { this.connection = connection; }

    public void m_171799_(int containerId, int slot, int button, ClickType type, Player player) {
        if (player.f_36096_.f_38840_ != containerId) return;
        player.f_36096_.m_150399_(slot, button, type, player);
        // The packet carries no state id, changed slots or carried item, unlike Minecraft's.
        connection.m_104955_(new ServerboundContainerClickPacket(containerId, slot, button, type));
    }
}
