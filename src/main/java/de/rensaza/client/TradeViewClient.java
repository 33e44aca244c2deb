/*
 * Client-side entry points: initialize hands the network transport to TradeViewClientNetwork and
 * sets up TradeViewConfig with the config directory. receive passes a server preview to the open
 * PreviewScreen. sendSettings tells the server whether previews are enabled.
 */
package de.rensaza.client;

import de.rensaza.ClientSettingsPayload;
import de.rensaza.PreviewPayload;
import de.rensaza.ReliableRemoverCompat;

import java.nio.file.Path;

import net.minecraft.client.Minecraft;

public final class TradeViewClient {
    private TradeViewClient() {
    }

    public static void initialize(Path configDirectory, TradeViewClientNetwork.Transport network,
                                  boolean previewInTradeListByDefault) {
        TradeViewClientNetwork.initialize(network);
        TradeViewConfig.initialize(configDirectory, previewInTradeListByDefault);
    }

    public static void receive(PreviewPayload payload) {
        final Minecraft client = Minecraft.m_91087_();
        // The payload is dropped when f_91074_ is null, when f_91080_ is not a PreviewScreen, or
        // when the payload's container id differs from the one read through f_91074_, so a stale
        // preview is never applied.
        if (client.f_91074_ == null || !(client.f_91080_ instanceof PreviewScreen screen)
                || client.f_91074_.f_36096_.f_38840_ != payload.containerId()) {
            return;
        }
        // A new payload is built that keeps the container id, with its levels passed through
        // ReliableRemoverCompat.filter.
        screen.tradeview$accept(new PreviewPayload(payload.containerId(),
                ReliableRemoverCompat.filter(payload.levels())));
    }

    public static void sendSettings() {
        TradeViewClientNetwork.send(new ClientSettingsPayload(TradeViewConfig.isEnabled()));
    }
}
