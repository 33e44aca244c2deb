package de.rensaza.client;

import net.minecraft.world.item.trading.MerchantOffer;

/**
 * One preview line: a level header when offer is null, otherwise an offer of that level.
 */
public record PreviewRow(int level, MerchantOffer offer) {
}
