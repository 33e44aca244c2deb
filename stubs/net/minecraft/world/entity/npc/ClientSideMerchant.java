// Stand-in for Minecraft 1.20.1: client copy of a trader.
package net.minecraft.world.entity.npc;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.trading.*;

public class ClientSideMerchant implements Merchant {
    private final Player source;
    private MerchantOffers offers = new MerchantOffers();
    private int xp;

    public ClientSideMerchant(Player source) { this.source = source; }
    public Player m_7962_() { return source; }
    public void m_7189_(Player p) {}
    public MerchantOffers m_6616_() { return offers; }
    public void overrideOffers(MerchantOffers o) { offers = o; }
    public void m_6996_(MerchantOffer o) { o.m_45374_(); }
    public int m_7809_() { return xp; }
    public void overrideXp(int xp) { this.xp = xp; }
}
