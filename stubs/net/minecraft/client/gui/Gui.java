// Stand-in for Minecraft 1.20.1: the HUD.
package net.minecraft.client.gui;

import net.minecraft.client.gui.components.ChatComponent;
import net.minecraft.network.chat.Component;

public class Gui {
    private final ChatComponent chat = new ChatComponent();
    public Component overlayMessage;

    public ChatComponent m_93076_() { return chat; }

    /**
     * The message stays set here; the game hides it after a short timer.
     */
    public void setOverlayMessage(Component message) { overlayMessage = message; }
}
