/*
 * Runs one search per player that keeps rerolling a villager's trades until an Items.f_42690_
 * offer carries the requested enchantment at exactly the requested level, either in the current
 * offers or in the preview offers. request validates a search and stores it in a shared static
 * map, tick advances every stored search within a time budget, and step loops through lookup and
 * TradeRerollServer.reroll until a match, a give-up limit or a changed menu ends the search.
 * Entries leave the map when a result is sent, when the player's m_9232_() check is true, on
 * cancel, on disconnect or on stop.
 */
package de.rensaza;

import java.util.Iterator;
import java.util.Map;
import java.util.Optional;
import java.util.WeakHashMap;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;

public final class TradeFindServer {

    /**
     * These are the give-up limits that step checks after each unsuccessful lookup: total rerolls,
     * consecutive lookups that found no Items.f_42690_ offer, and rerolls made while the
     * enchantment has never been seen at any level.
     */
    static final int MAX_REROLLS = 5000;
    static final int MAX_REROLLS_WITHOUT_BOOKS = 200;
    static final int MAX_REROLLS_WITHOUT_ENCHANTMENT = 1000;
    // Time spent rerolling per player and tick
    private static final long BUDGET_NANOS = 10_000_000L;

    /**
     * Mutable progress of one player's search. menu and villager are captured at the start so that
     * step can stop once the player's open menu or trading partner changes.
     */
    private static final class Search {
        final AbstractContainerMenu menu;
        final Villager villager;
        final Holder<Enchantment> enchantment;
        final int level;
        /**
         * rerolls counts completed rerolls and withoutBooks counts consecutive lookups that left
         * sawBook false. sawBook is reset before each lookup, while sawEnchantment stays true once
         * any level of the enchantment has appeared.
         */
        int rerolls;
        int withoutBooks;
        boolean sawBook;
        boolean sawEnchantment;

        Search(AbstractContainerMenu menu, Villager villager, Holder<Enchantment> enchantment, int level) {
            this.menu = menu;
            this.villager = villager;
            this.enchantment = enchantment;
            this.level = level;
        }
    }

    /**
     * bookLevel is the enchantment level that was found, merchantLevel is the key of the offers it
     * came from, and preview tells whether those offers came from the preview map rather than the
     * current offers.
     */
    record Match(int bookLevel, int merchantLevel, boolean preview) {
    }

    /**
     * WeakHashMap entries can vanish once the player object is unreachable. Each player has at
     * most one search, so a new request replaces the old one.
     */
    private static final Map<ServerPlayer, Search> searches = new WeakHashMap<>();

    private TradeFindServer() {
    }

    public static void request(MinecraftServer server, ServerPlayer player, TradeFindRequest request) {
        // The cancelled message is sent only if a search was actually running.
        if (request.level() <= 0) {
            if (searches.remove(player) != null) {
                player.m_213846_(Component.m_237115_("tradeview.find.cancelled"));
            }
            return;
        }
        // Ignores the request unless the container id belongs to the player's open merchant menu
        // and that menu's villager is trading with this player.
        Villager villager = TradeRerollServer.trader(player, request.containerId());
        if (villager == null) return;
        // Builds a ResourceKey from the requested id and looks it up. An empty result is reported
        // as unknown, using the id's text.
        Optional<? extends Holder<Enchantment>> enchantment = server.m_206579_()
                .m_255025_(Registries.f_256762_)
                .m_254902_(ResourceKey.m_135785_(Registries.f_256762_, request.enchantment()));
        if (enchantment.isEmpty()) {
            player.m_213846_(Component.m_237110_("tradeview.find.unknown", request.enchantment().toString()));
            return;
        }
        Holder<Enchantment> holder = enchantment.get();
        // Rejects levels above the holder's m_6586_() value; for example, a request for 6 is
        // rejected when that value is 5.
        if (request.level() > holder.m_203334_().m_6586_()) {
            player.m_213846_(Component.m_237110_("tradeview.find.tooHigh",
                    holder.m_203334_().m_44700_(1), holder.m_203334_().m_6586_()));
            return;
        }
        // Stores the menu that is open now, so later ticks can detect that the player closed or
        // switched it.
        searches.put(player, new Search(player.f_36096_, villager, holder, request.level()));
        player.m_213846_(Component.m_237110_("tradeview.find.started", name(holder, request.level())));
    }

    public static void disconnect(ServerPlayer player) {
        searches.remove(player);
    }

    public static void stop() {
        searches.clear();
    }

    static boolean isSearching(ServerPlayer player) {
        return searches.containsKey(player);
    }

    public static void tick(MinecraftServer server) {
        // Idle ticks return before an iterator is created.
        if (searches.isEmpty()) return;
        Iterator<Map.Entry<ServerPlayer, Search>> it = searches.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<ServerPlayer, Search> entry = it.next();
            ServerPlayer player = entry.getKey();
            Search search = entry.getValue();
            // Such a search is dropped without any message.
            if (player.m_9232_()) {
                it.remove();
                continue;
            }
            // Each player gets a separate 10 ms window measured from this call, so several active
            // searches add up within one tick.
            Component result = step(player, search, System.nanoTime() + BUDGET_NANOS);
            // null means the budget ran out while the search is still going. Progress is shown
            // only when the server's m_129921_() value is divisible by 20.
            if (result == null) {
                if (server.m_129921_() % 20 == 0) {
                    player.m_240418_(Component.m_237110_("tradeview.find.progress",
                            name(search.enchantment, search.level), search.rerolls), true);
                }
                continue;
            }
            // Removing through the iterator avoids modifying the map while it is being iterated.
            it.remove();
            // Offers are resent only if at least one reroll happened and the player still has the
            // search's menu open.
            if (search.rerolls > 0 && player.f_36096_ == search.menu) {
                TradeRerollServer.sync(player, search.villager);
            }
            player.m_240418_(Component.m_237119_(), true);
            player.m_213846_(result);
        }
    }

    private static Component step(ServerPlayer player, Search search, long deadline) {
        Villager villager = search.villager;
        // The loop runs only while the player keeps the same menu, the villager's m_213877_() is
        // false and its m_7962_() is still this player. Any change ends with the closed message.
        while (player.f_36096_ == search.menu && !villager.m_213877_() && villager.m_7962_() == player) {
            // Reset before each lookup so that sawBook reflects only the offers of this round.
            search.sawBook = false;
            Match match = locate(villager, search.enchantment, search.level, search);
            if (match != null) return found(search, match);
            // A round with any Items.f_42690_ offer resets the count to 0 and any other round adds
            // one; reaching 200 ends the search.
            search.withoutBooks = search.sawBook ? 0 : search.withoutBooks + 1;
            if (search.withoutBooks >= MAX_REROLLS_WITHOUT_BOOKS) {
                return Component.m_237110_("tradeview.find.noBooks", search.rerolls);
            }
            // locate runs before these limits, so a match found on the last allowed round still
            // wins. The never-offered result fires at 1000 rerolls only if sawEnchantment is still
            // false.
            if (!search.sawEnchantment && search.rerolls >= MAX_REROLLS_WITHOUT_ENCHANTMENT) {
                return Component.m_237110_("tradeview.find.neverOffered",
                        search.enchantment.m_203334_().m_44700_(1), search.rerolls);
            }
            if (search.rerolls >= MAX_REROLLS) {
                return Component.m_237110_("tradeview.find.limit",
                        name(search.enchantment, search.level), search.rerolls);
            }
            // The same condition reports notRerollable before the first reroll and cancelled after
            // one or more rerolls.
            if (!TradeRerollServer.canReroll(villager)) {
                return Component.m_237115_(search.rerolls == 0
                        ? "tradeview.find.notRerollable" : "tradeview.find.cancelled");
            }
            // The deadline is checked after the lookup and before the reroll. When time runs out,
            // the next tick looks at the same offers again before it rerolls.
            if (System.nanoTime() > deadline) return null;
            TradeRerollServer.reroll(villager);
            search.rerolls++;
        }
        return Component.m_237110_("tradeview.find.closed", name(search.enchantment, search.level));
    }

    /**
     * The preview variant also names the merchant level through its translation key; for example,
     * merchantLevel 3 gives merchant.level.3.
     */
    private static Component found(Search search, Match match) {
        Component book = search.enchantment.m_203334_().m_44700_(match.bookLevel());
        return match.preview()
                ? Component.m_237110_("tradeview.find.found.preview", book, search.rerolls,
                        Component.m_237115_("merchant.level." + match.merchantLevel()))
                : Component.m_237110_("tradeview.find.found.current", book, search.rerolls);
    }

    /**
     * Checks the current offers first. Only when the villager's m_35576_() is below 5 does it go
     * through the preview entries, in the map's iteration order. search may be null, in which case
     * no flags are updated.
     */
    static Match locate(Villager villager, Holder<Enchantment> enchantment, int level, Search search) {
        Match current = matchIn(villager.m_6616_(), enchantment, level, villager.m_7141_().m_35576_(), false, search);
        if (current != null) return current;
        if (villager.m_7141_().m_35576_() >= 5) return null;
        for (Map.Entry<Integer, MerchantOffers> entry
                : ((PreviewVillager) villager).tradeview$preview().entrySet()) {
            Match future = matchIn(entry.getValue(), enchantment, level, entry.getKey(), true, search);
            if (future != null) return future;
        }
        return null;
    }

    private static Match matchIn(MerchantOffers offers, Holder<Enchantment> enchantment,
            int level, int merchantLevel, boolean preview, Search search) {
        for (MerchantOffer offer : offers) {
            // Offers whose m_45368_() stack is not Items.f_42690_, and offers that the compat
            // check blocks, are skipped, so they count neither as seen nor as matches.
            if (!offer.m_45368_().m_150930_(Items.f_42690_) || ReliableRemoverCompat.isBlocked(offer)) continue;
            if (search != null) search.sawBook = true;
            int found = EnchantmentHelper.m_44831_(offer.m_45368_())
                    .getOrDefault(enchantment.m_203334_(), 0);
            if (search != null && found > 0) search.sawEnchantment = true;
            // The level must match exactly: a request for level 3 does not match an offer at level
            // 4, although that offer still sets sawEnchantment.
            if (found == level) return new Match(found, merchantLevel, preview);
        }
        return null;
    }

    private static Component name(Holder<Enchantment> enchantment, int level) {
        return enchantment.m_203334_().m_44700_(level);
    }
}
