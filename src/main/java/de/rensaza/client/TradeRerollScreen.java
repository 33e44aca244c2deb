/*
 * Gives client code a way to ask the open trade screen for a reroll or an enchantment search.
 */
package de.rensaza.client;

import net.minecraft.resources.ResourceLocation;

/**
 * Implemented by TradeRerollButtonMixin: reroll and find requests for the open trade screen.
 */
public interface TradeRerollScreen {
    /**
     * False when the open villager can't be rerolled; nothing is sent then.
     */
    boolean tradeview$reroll();

    void tradeview$find(ResourceLocation enchantment, int level);
}
