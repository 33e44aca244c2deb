/*
 * Mirrors the server's unlimited-trades status on the client: receive stores the reported flags,
 * and reset clears them. With no connection, the queries and changes go straight to
 * UnlimitedTradesServer instead. Online changes are sent as an UnlimitedTradesRequest only when
 * canChange allows it and the channel accepts that packet id.
 */
package de.rensaza.client;

import de.rensaza.UnlimitedTradesRequest;
import de.rensaza.UnlimitedTradesServer;
import de.rensaza.UnlimitedTradesStatus;

import net.minecraft.client.Minecraft;

public final class UnlimitedTradesClient {
    private static boolean received;
    private static boolean enabled;
    private static boolean canChange;

    private UnlimitedTradesClient() {
    }

    public static void reset() {
        received = false;
        enabled = false;
        canChange = false;
    }

    public static void receive(UnlimitedTradesStatus status) {
        received = true;
        enabled = status.enabled();
        canChange = status.canChange();
    }

    private static boolean offline() {
        return Minecraft.m_91087_().m_91403_() == null;
    }

    public static boolean isSupported() {
        return offline() || received;
    }

    public static boolean isEnabled() {
        // Online, the feature counts as enabled only after a status has arrived, so the defaults
        // that reset leaves read as off.
        return offline() ? UnlimitedTradesServer.isEnabled() : received && enabled;
    }

    public static boolean canChange() {
        return offline() || received && canChange;
    }

    public static void refresh() {
        if (!offline() && TradeViewClientNetwork.canSend(UnlimitedTradesRequest.ID)) {
            TradeViewClientNetwork.send(new UnlimitedTradesRequest(false, false));
        }
    }

    public static void setEnabled(boolean value) {
        if (offline()) {
            // With no connection the value goes directly to UnlimitedTradesServer, with null as
            // the second argument.
            UnlimitedTradesServer.setEnabled(value, null);
        } else if (canChange() && TradeViewClientNetwork.canSend(UnlimitedTradesRequest.ID)) {
            TradeViewClientNetwork.send(new UnlimitedTradesRequest(value, true));
        }
    }
}
