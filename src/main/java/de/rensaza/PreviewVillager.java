/*
 * Lets server code read a villager's reserved higher-level offers, either as stored or priced for
 * one player, plus a counter that shows when either set of offers changed.
 */
package de.rensaza;

import java.util.Map;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.trading.MerchantOffers;

/**
 * Implemented by VillagerMixin: offers reserved for each level above the current one, keyed by
 * level.
 */
public interface PreviewVillager {
    /**
     * Rises whenever the reserve or the current offers are replaced.
     */
    int tradeview$revision();

    Map<Integer, MerchantOffers> tradeview$preview();

    /**
     * The reserve priced for this player; the reserved offers themselves stay untouched.
     */
    Map<Integer, MerchantOffers> tradeview$preview(Player player);
}
