/*
 * Receives a PreviewPayload for the open trade screen to show.
 */
package de.rensaza.client;

import de.rensaza.PreviewPayload;

/**
 * Implemented by MerchantScreenMixin: the trade screen that shows received previews.
 */
public interface PreviewScreen {
    void tradeview$accept(PreviewPayload payload);
}
