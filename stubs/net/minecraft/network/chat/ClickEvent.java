// Stand-in for Minecraft 1.20.1: text click action.
package net.minecraft.network.chat;

/**
 * Only OPEN_URL exists here; Minecraft has more click actions.
 */
public record ClickEvent(Action action, String value) {
    public enum Action { OPEN_URL }
}
