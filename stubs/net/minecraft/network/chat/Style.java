// Stand-in for Minecraft 1.20.1: text style.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

/**
 * Holds only colour, underline and click event; Minecraft's Style has more fields.
 */
public record Style(ChatFormatting color, Boolean underlined, ClickEvent clickEvent) {
    public static final Style EMPTY = new Style(null, null, null);

    public Style m_131140_(ChatFormatting c) { return new Style(c, underlined, clickEvent); }
    public Style m_131162_(Boolean u) { return new Style(color, u, clickEvent); }
    public Style m_131142_(ClickEvent e) { return new Style(color, underlined, e); }
}
