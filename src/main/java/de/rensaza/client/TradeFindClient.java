/*
 * Holds one pending enchantment search in static fields. start queues it, screenInitialized binds
 * the next reroll screen, and tick fires the search through that screen once its menu has offers,
 * then clears everything. stop and disconnect drop the search.
 */
package de.rensaza.client;

import de.rensaza.TradeFindRequest;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.MerchantMenu;
import net.minecraft.world.item.enchantment.Enchantment;

/**
 * Keeps a search typed in chat until a trade screen is open with its offers, then hands it to the
 * server once.
 */
public final class TradeFindClient {
    private static ResourceLocation enchantment;
    private static int level;
    private static TradeRerollScreen screen;

    private TradeFindClient() {
    }

    public static Component start(Holder.Reference<Enchantment> holder, int wantedLevel) {
        // Returns before touching state, so a search queued earlier stays queued.
        if (!TradeViewClientNetwork.canSend(TradeFindRequest.ID)) {
            return Component.m_237115_("tradeview.find.unsupported");
        }
        enchantment = holder.m_205785_().m_135782_();
        level = wantedLevel;
        // Only a screen opened after this call can pick up the search.
        screen = null;
        return Component.m_237110_("tradeview.find.queued", holder.m_203334_().m_44700_(wantedLevel));
    }

    /**
     * Drops a search still waiting for a screen and tells the server to cancel a running one.
     */
    public static Component stop() {
        // Read before disconnect clears it, to tell a waiting search from one the server may be
        // running.
        boolean waiting = enchantment != null;
        disconnect();
        TradeViewClientNetwork.send(TradeFindRequest.stop());
        return Component.m_237115_(waiting ? "tradeview.find.cancelled" : "tradeview.find.stopped");
    }

    public static void screenInitialized(Screen opened) {
        if (enchantment != null && opened instanceof TradeRerollScreen rerollScreen) screen = rerollScreen;
    }

    public static void tick(Minecraft client) {
        // Waits while another screen is shown or the menu's offers are still empty.
        if (screen == null || client.f_91080_ != screen || client.f_91074_ == null
                || !(client.f_91074_.f_36096_ instanceof MerchantMenu menu) || menu.m_40075_().isEmpty()) {
            return;
        }
        screen.tradeview$find(enchantment, level);
        // Clearing right after the call is what makes the search go out only once.
        disconnect();
    }

    public static void disconnect() {
        enchantment = null;
        level = 0;
        screen = null;
    }
}
