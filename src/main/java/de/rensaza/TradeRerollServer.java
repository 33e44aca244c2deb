/*
 * Handles server-side trade rerolls. trader finds the villager behind a player's open merchant
 * menu, canReroll decides whether its offers may be replaced, reroll discards and regenerates
 * them, and sync pushes the result to the player's open menu. request chains these steps for one
 * reroll, and TradeFindServer calls canReroll, reroll and sync from its search loop.
 */
package de.rensaza;

import de.rensaza.mixin.MerchantMenuAccessor;
import de.rensaza.mixin.VillagerPriceInvoker;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.inventory.MerchantMenu;
import net.minecraft.world.item.trading.MerchantOffers;

public final class TradeRerollServer {

    private TradeRerollServer() {
    }

    public static boolean canReroll(Villager villager) {
        // Any one of the three villager checks rules it out. After that, the offers must be
        // non-empty and every offer's m_45371_() must be 0.
        if (villager.m_6162_() || villager.m_7141_().m_35576_() > 1 || villager.m_7809_() != 0) return false;
        MerchantOffers offers = villager.m_6616_();
        return !offers.isEmpty() && offers.stream().allMatch(offer -> offer.m_45371_() == 0);
    }

    public static Villager trader(ServerPlayer player, int containerId) {
        // Returns null unless the open menu is a MerchantMenu with this id and its trader is a
        // Villager whose m_7962_() is this player.
        if (!(player.f_36096_ instanceof MerchantMenu menu) || menu.f_38840_ != containerId) return null;
        return ((MerchantMenuAccessor) menu).tradeview$getTrader() instanceof Villager villager
                && villager.m_7962_() == player ? villager : null;
    }

    public static void request(ServerPlayer player, int containerId) {
        Villager villager = trader(player, containerId);
        // An invalid or refused request is ignored, and nothing is sent back.
        if (villager == null || !canReroll(villager)) return;
        reroll(villager);
        sync(player, villager);
    }

    static void reroll(Villager villager) {
        // Dropping the offers makes the next lookup generate new ones
        villager.m_35476_(null);
        villager.m_6616_();
    }

    static void sync(ServerPlayer player, Villager villager) {
        if (!(player.f_36096_ instanceof MerchantMenu menu)) return;
        MerchantOffers offers = villager.m_6616_();
        ((VillagerPriceInvoker) villager).tradeview$updateSpecialPrices(player);
        menu.m_6199_(menu.m_38853_(0).f_40218_);
        // Sends the regenerated offers and the villager's current values under the menu's own
        // container id.
        player.m_7662_(menu.f_38840_, offers, villager.m_7141_().m_35576_(),
                villager.m_7809_(), villager.m_7826_(), villager.m_7862_());
        menu.m_38946_();
    }
}
