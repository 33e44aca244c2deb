/*
 * Extends the base config screen with rows for an auto-trade hotkey, unlimited trades, the update
 * check and rerolling, and moves the options higher to make room. Pressing the hotkey button
 * starts a capture: key presses fill firstKey and then secondKey, heldKeys tracks which keys are
 * still down, and releasing every held key saves the combination. Escape saves an empty binding,
 * while a mouse click ends the capture without saving. The unlimited-trades button is refreshed on
 * every screen tick, so its label, active state and tooltip follow UnlimitedTradesClient.
 */
package de.rensaza.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public final class TradeViewSettingsScreen extends TradeViewConfigScreen {
    private Button hotkeyButton;
    private Button unlimitedButton;
    private boolean capturing;
    /**
     * Normalized codes pressed during the capture and not yet released; the capture is saved when
     * this set empties.
     */
    private final Set<Integer> heldKeys = new HashSet<>();
    /**
     * -1 marks an empty slot; firstKey fills first, and secondKey only takes a different key.
     */
    private int firstKey = -1;
    private int secondKey = -1;

    public TradeViewSettingsScreen(Screen parent) {
        super(parent);
    }

    @Override
    protected int optionsTop() {
        // Starts 85 above the centre so the taller stack fits, but never above 40; for example, a
        // height of 240 gives max(40, 35) = 40.
        return Math.max(40, f_96544_ / 2 - 85);
    }

    @Override
    protected int addExtraOptions(int y) {
        // The click only arms the capture and clears the previous keys; the new binding is saved
        // later by the key handlers.
        hotkeyButton = m_142416_(Button.m_253074_(hotkeyLabel(), button -> {
            capturing = true;
            heldKeys.clear();
            firstKey = -1;
            secondKey = -1;
            updateLabel();
        }).m_252987_(f_96543_ / 2 - 100, y, 200, 20).m_253136_());
        hotkeyButton.m_257544_(Tooltip.m_257550_(Component.m_237115_("tradeview.config.autoTrade.hint")));
        unlimitedButton = m_142416_(Button.m_253074_(unlimitedLabel(), button ->
                UnlimitedTradesClient.setEnabled(!UnlimitedTradesClient.isEnabled()))
                .m_252987_(f_96543_ / 2 - 100, y + 30, 200, 20).m_253136_());
        // refresh asks the server for its status; once receive stores the answer, the per-tick
        // updateUnlimitedButton shows it.
        UnlimitedTradesClient.refresh();
        updateUnlimitedButton();
        final Button updateCheck = m_142416_(Button.m_253074_(updateCheckLabel(), button -> {
            TradeViewConfig.setUpdateCheckEnabled(!TradeViewConfig.isUpdateCheckEnabled());
            button.m_93666_(updateCheckLabel());
        }).m_252987_(f_96543_ / 2 - 100, y + 60, 200, 20).m_253136_());
        updateCheck.m_257544_(Tooltip.m_257550_(Component.m_237115_("tradeview.config.updateCheck.hint")));
        final Button reroll = m_142416_(Button.m_253074_(rerollLabel(), button -> {
            TradeViewConfig.setRerollEnabled(!TradeViewConfig.isRerollEnabled());
            button.m_93666_(rerollLabel());
        }).m_252987_(f_96543_ / 2 - 100, y + 90, 200, 20).m_253136_());
        reroll.m_257544_(Tooltip.m_257550_(Component.m_237110_("tradeview.config.reroll.hint",
                TradeRerollHotkey.KEY.m_90863_())));
        // Four rows of 30 follow y, so the Done button sits 120 below it.
        return y + 120;
    }

    private Component rerollLabel() {
        return Component.m_237110_("tradeview.config.reroll", Component.m_237115_(TradeViewConfig.isRerollEnabled()
                ? "options.on" : "options.off"));
    }

    private Component updateCheckLabel() {
        return Component.m_237110_("tradeview.config.updateCheck", Component.m_237115_(
                TradeViewConfig.isUpdateCheckEnabled() ? "options.on" : "options.off"));
    }

    private Component unlimitedLabel() {
        return Component.m_237110_("tradeview.config.unlimitedTrades", Component.m_237115_(
                !UnlimitedTradesClient.isSupported() ? "tradeview.config.unlimitedTrades.unavailable"
                        : UnlimitedTradesClient.isEnabled() ? "options.on" : "options.off"));
    }

    private void updateUnlimitedButton() {
        unlimitedButton.m_93666_(unlimitedLabel());
        // The button is active only when canChange allows it, and the tooltip key is chosen in
        // this order: requiresServer, then requiresOperator, then hint.
        unlimitedButton.f_93623_ = UnlimitedTradesClient.canChange();
        unlimitedButton.m_257544_(Tooltip.m_257550_(Component.m_237115_(
                !UnlimitedTradesClient.isSupported()
                        ? "tradeview.config.unlimitedTrades.requiresServer"
                        : !UnlimitedTradesClient.canChange()
                                ? "tradeview.config.unlimitedTrades.requiresOperator"
                                : "tradeview.config.unlimitedTrades.hint")));
    }

    @Override
    public void m_86600_() {
        super.m_86600_();
        updateUnlimitedButton();
    }

    /**
     * While capturing, the label shows the prompt before any key, then the first key followed by
     * an ellipsis, then both keys joined with a plus; otherwise it shows the stored binding.
     */
    private Component hotkeyLabel() {
        Component binding = AutoTradeHotkey.bindingLabel();
        if (capturing) {
            binding = firstKey == -1
                    ? Component.m_237115_("tradeview.config.autoTrade.pressKey")
                    : AutoTradeHotkey.label(firstKey).m_6881_()
                            .m_130946_(secondKey == -1
                                    ? " …"
                                    : " + ")
                            .m_7220_(secondKey == -1
                                    ? Component.m_237119_()
                                    : AutoTradeHotkey.label(secondKey));
        }
        return Component.m_237110_("tradeview.config.autoTrade.key", binding);
    }

    private void updateLabel() {
        hotkeyButton.m_93666_(hotkeyLabel());
    }

    private void finishCapture(boolean save) {
        if (save) {
            // One key becomes the primary key with no modifier. With two keys the first is the
            // modifier, unless only the second passes isModifier: for a modifier M and a key K,
            // both M then K and K then M give primary K with modifier M.
            int primary = secondKey == -1 ? firstKey : secondKey;
            int modifier = secondKey == -1 ? -1 : firstKey;
            if (secondKey != -1 && AutoTradeHotkey.isModifier(secondKey)
                    && !AutoTradeHotkey.isModifier(firstKey)) {
                primary = firstKey;
                modifier = secondKey;
            }
            // An Escape press arrives here with both slots at -1, so name(-1) is stored for both.
            TradeViewConfig.setAutoTradeHotkey(
                    AutoTradeHotkey.name(primary),
                    AutoTradeHotkey.name(modifier));
        }
        capturing = false;
        heldKeys.clear();
        updateLabel();
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (!capturing) {
            return super.m_7933_(keyCode, scanCode, modifiers);
        }
        // Escape clears the binding
        if (keyCode == 256) {
            secondKey = -1;
            firstKey = -1;
            finishCapture(true);
            return true;
        }
        final int key = AutoTradeHotkey.normalize(keyCode);
        // Codes equal to InputConstants.f_84822_'s value and repeats of a key that is still held
        // are ignored; a third distinct key is swallowed without changing the capture.
        if (key != InputConstants.f_84822_.m_84873_() && !heldKeys.contains(key)) {
            if (firstKey == -1) {
                firstKey = key;
            } else if (secondKey == -1 && key != firstKey) {
                secondKey = key;
            } else {
                return true;
            }
            heldKeys.add(key);
            updateLabel();
        }
        // Every key is consumed while capturing, so none of them reaches the superclass handler.
        return true;
    }

    @Override
    public boolean m_7920_(int keyCode, int scanCode, int modifiers) {
        if (!capturing) {
            return super.m_7920_(keyCode, scanCode, modifiers);
        }
        heldKeys.remove(AutoTradeHotkey.normalize(keyCode));
        // Saving waits for the last held key to be released: pressing A, pressing B, releasing A
        // and then releasing B saves A and B only at the final release. The firstKey check stops a
        // release of a key held before the capture from saving an empty binding.
        if (firstKey != -1 && heldKeys.isEmpty()) {
            finishCapture(true);
        }
        return true;
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (capturing) {
            // Any click cancels without saving; a click on the hotkey button itself then reaches
            // it through super and starts a new capture.
            finishCapture(false);
        }
        return super.m_6375_(mouseX, mouseY, button);
    }
}
