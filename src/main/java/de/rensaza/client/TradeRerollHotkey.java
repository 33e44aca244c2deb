/*
 * Holds the reroll KeyMapping and routes its presses on a trade screen to that screen's reroll.
 */
package de.rensaza.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

/**
 * The reroll key, R unless the player rebinds it; registered through RegisterKeyMappingsEvent.
 */
public final class TradeRerollHotkey {
    /**
     * Null until create runs; keyPressed needs it set.
     */
    public static KeyMapping KEY;

    private TradeRerollHotkey() {
    }

    public static void create() {
        KEY = new KeyMapping("key.tradeview.reroll", InputConstants.Type.KEYSYM, 82, "key.categories.tradeview");
    }

    /**
     * True when the key rerolled the open trade screen's villager, so the screen ignores it.
     */
    public static boolean keyPressed(Minecraft client, Screen screen, int keyCode, int scanCode) {
        // The && chain calls tradeview$reroll only when a player exists, the screen fits and the
        // key matches.
        return client.f_91074_ != null && screen instanceof TradeRerollScreen rerollScreen
                && KEY.m_90832_(keyCode, scanCode) && rerollScreen.tradeview$reroll();
    }
}
