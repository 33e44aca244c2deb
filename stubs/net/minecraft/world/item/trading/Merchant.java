// Stand-in for Minecraft 1.20.1: trade partner.
package net.minecraft.world.item.trading;

import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.inventory.*;

public interface Merchant {
    Player m_7962_();
    void m_7189_(Player p);
    MerchantOffers m_6616_();
    void m_6996_(MerchantOffer o);
    int m_7809_();
    default boolean m_7826_() { return true; }
    default boolean m_7862_() { return false; }
    default void m_45301_(Player p, Component title, int level) {
        var id = p.m_5893_(new MenuProvider() {
            public AbstractContainerMenu m_7208_(int i, Inventory inv, Player pl) { return new MerchantMenu(i, inv, Merchant.this); }
            public Component m_5446_() { return title; }
        });
        // Sets the trading player here; in the game the caller does so before opening the menu.
        m_7189_(p);
        if (id.isPresent() && !m_6616_().isEmpty()) p.m_7662_(id.getAsInt(), m_6616_(), level, m_7809_(), m_7826_(), m_7862_());
    }
}
