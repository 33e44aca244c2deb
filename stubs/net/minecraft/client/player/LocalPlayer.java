// Stand-in for Minecraft 1.20.1: the client's player.
package net.minecraft.client.player;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.*;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ServerboundContainerClosePacket;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    public final ClientPacketListener f_108617_;

    public LocalPlayer(Minecraft minecraft, ClientLevel level, ClientPacketListener connection) {
        // Every local player is named "Player" here; Minecraft takes the name from the session
        // profile.
        super(level, "Player");
        f_108617_ = connection;
    }

    public void m_5661_(Component message, boolean actionBar) {
        var gui = Minecraft.m_91087_().f_91065_;
        if (actionBar) gui.setOverlayMessage(message);
        else gui.m_93076_().m_93785_(message);
    }

    public void m_6915_() {
        f_108617_.m_104955_(new ServerboundContainerClosePacket(f_36096_.f_38840_));
        f_36096_ = f_36095_;
        Minecraft.m_91087_().m_91152_(null);
    }
}
