// Stand-in for Minecraft 1.20.1: server player.
package net.minecraft.server.level;

import java.util.OptionalInt;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.item.trading.MerchantOffers;

public class ServerPlayer extends net.minecraft.world.entity.player.Player {
    public final MinecraftServer f_8924_;
    public net.minecraft.server.network.ServerGamePacketListenerImpl f_8906_;
    public int permissionLevel;
    private int counter;
    public boolean disconnected;

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name) { super(level, name); f_8924_ = server; server.m_6846_().players.add(this); }
    public boolean m_9232_() { return disconnected; }
    /**
     * Compares against a plain field here; Minecraft asks the server for the profile's permission
     * level.
     */
    public boolean m_20310_(int level) { return permissionLevel >= level; }
    private void send(net.minecraft.network.protocol.Packet<?> p) { if (f_8906_ != null) f_8906_.m_9829_(p); }
    public OptionalInt m_5893_(MenuProvider provider) {
        if (f_36096_ != f_36095_) doCloseContainer();
        // The created menu is used without a null check, while Minecraft returns an empty result
        // when the provider gives null.
        f_36096_ = provider.m_7208_(counter = counter % 100 + 1, m_150109_(), this);
        send(new ClientboundOpenScreenPacket(counter, provider.m_5446_()));
        return OptionalInt.of(counter);
    }
    public void m_7662_(int id, MerchantOffers o, int level, int xp, boolean bar, boolean restock) { send(new ClientboundMerchantOffersPacket(id, o, level, xp, bar, restock)); }
    public void m_240418_(Component c, boolean overlay) { send(new ClientboundSystemChatPacket(c, overlay)); }
    public void m_213846_(Component c) { m_240418_(c, false); }
    public void m_5661_(Component c, boolean actionBar) { m_240418_(c, actionBar); }
    public void m_6915_() { doCloseContainer(); }
    public void doCloseContainer() { f_36096_.m_6877_(this); f_36096_ = f_36095_; }
}
