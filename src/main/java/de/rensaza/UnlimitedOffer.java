/*
 * Per-offer flag that UnlimitedTradesServer.apply copies from the server setting.
 */
package de.rensaza;

/**
 * Implemented by UnlimitedMerchantOfferMixin on every MerchantOffer.
 */
public interface UnlimitedOffer {
    void tradeview$setUnlimited(boolean unlimited);

    boolean tradeview$isUnlimited();
}
