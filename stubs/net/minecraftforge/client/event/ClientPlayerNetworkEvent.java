// Stand-in for Forge 1.20.1.
package net.minecraftforge.client.event;

/**
 * Carries no player or connection, unlike Forge's events.
 */
public class ClientPlayerNetworkEvent extends net.minecraftforge.eventbus.api.Event {
    public static class LoggingIn extends ClientPlayerNetworkEvent {
    }

    public static class LoggingOut extends ClientPlayerNetworkEvent {
    }

    public static class Clone extends ClientPlayerNetworkEvent {
    }
}
