/*
 * Converts between stored key names, GLFW key codes and display labels for the auto-trade binding,
 * folding right-hand modifiers into left-hand ones so that either side matches.
 */
package de.rensaza.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.network.chat.Component;

/**
 * Key codes of the auto-trade binding; -1 stands for no key.
 */
public final class AutoTradeHotkey {
    private static final int LEFT_SHIFT = 340;
    private static final int RIGHT_SHIFT = 344;
    private static final int RIGHT_SUPER = 347;

    private AutoTradeHotkey() {
    }

    /**
     * Right-hand Shift, Control, Alt and Super become their left-hand keys.
     */
    public static int normalize(int keyCode) {
        // Codes 344 to 347 drop by 4, so 345 becomes 341; every other code passes through
        // unchanged.
        return keyCode >= RIGHT_SHIFT && keyCode <= RIGHT_SUPER ? keyCode - 4 : keyCode;
    }

    public static boolean isModifier(int keyCode) {
        int key = normalize(keyCode);
        // After normalizing, only 340 to 343 count.
        return key >= LEFT_SHIFT && key < RIGHT_SHIFT;
    }

    /**
     * The GLFW modifier bit held while this key is down, 0 for other keys.
     */
    static int modifierBit(int keyCode) {
        // The bit is the offset from LEFT_SHIFT: 340 gives 1, 341 gives 2 and 343 gives 8.
        return isModifier(keyCode) ? 1 << (normalize(keyCode) - LEFT_SHIFT) : 0;
    }

    /**
     * The stored name of the key, empty for -1.
     */
    public static String name(int keyCode) {
        return keyCode == -1 ? "" : InputConstants.Type.KEYSYM.m_84895_(keyCode).m_84874_();
    }

    /**
     * The key for a stored name, -1 for an empty one.
     */
    static int code(String name) {
        // An unbound binding and an empty stored name are the same state.
        return name.isEmpty() ? -1 : InputConstants.m_84851_(name).m_84873_();
    }

    public static Component label(int keyCode) {
        return keyCode == -1 ? Component.m_237115_("tradeview.config.autoTrade.none")
                : InputConstants.Type.KEYSYM.m_84895_(keyCode).m_84875_();
    }

    /**
     * The stored binding as "modifier + key", or the key alone.
     */
    public static Component bindingLabel() {
        int key = code(TradeViewConfig.autoTradeKey());
        int modifier = code(TradeViewConfig.autoTradeModifier());
        // With a modifier but no key, label(-1) puts the none text after the plus sign.
        return modifier == -1 ? label(key) : label(modifier).m_6881_().m_130946_(" + ").m_7220_(label(key));
    }
}
