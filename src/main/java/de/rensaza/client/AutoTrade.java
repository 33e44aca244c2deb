/*
 * Drives auto-trading for one MerchantScreen. The screen's key and mouse events switch active on
 * and off, and tick performs one trade while active. held records which normalized keys are down,
 * so a bound modifier pressed earlier still counts. removed resets both when the screen goes away.
 */
package de.rensaza.client;

import de.rensaza.mixin.MerchantScreenAccessor;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.MerchantScreen;
import net.minecraft.network.protocol.game.ServerboundSelectTradePacket;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.MerchantMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;

/**
 * While the bound key is held on a trade screen, trades the selected offer once per client tick.
 */
public final class AutoTrade {
    private final Minecraft client;
    private final MerchantScreen screen;
    /**
     * Normalized codes of keys currently down, kept by keyPressed and keyReleased.
     */
    private final Set<Integer> held = new HashSet<>();
    private boolean active;

    private AutoTrade(Minecraft client, MerchantScreen screen) {
        this.client = client;
        this.screen = screen;
    }

    /**
     * Null for any screen other than a trade screen.
     */
    public static AutoTrade attach(Minecraft client, Screen screen) {
        return screen instanceof MerchantScreen merchant ? new AutoTrade(client, merchant) : null;
    }

    /**
     * Starts and consumes the key when it is the bound key and the bound modifier, if any, is held.
     */
    public boolean keyPressed(int keyCode, int modifiers) {
        int key = AutoTradeHotkey.normalize(keyCode);
        held.add(key);
        int bound = AutoTradeHotkey.code(TradeViewConfig.autoTradeKey());
        int modifier = AutoTradeHotkey.code(TradeViewConfig.autoTradeModifier());
        // With no bound key, code returns -1 and nothing ever starts.
        if (bound == -1 || key != bound) return false;
        // The modifier counts if held has it or its bit is set in modifiers; for example, Control
        // bound as 341 passes with modifiers 2 even if held missed its press.
        if (modifier != -1 && !held.contains(modifier)
                && (modifiers & AutoTradeHotkey.modifierBit(modifier)) == 0) return false;
        active = true;
        return true;
    }

    public void keyReleased(int keyCode) {
        held.remove(AutoTradeHotkey.normalize(keyCode));
        // Only releasing the bound key stops; letting go of the modifier alone keeps trading.
        if (active && AutoTradeHotkey.normalize(keyCode) == AutoTradeHotkey.code(TradeViewConfig.autoTradeKey())) {
            active = false;
        }
    }

    public void mouseClicked() {
        active = false;
    }

    public void removed() {
        active = false;
        held.clear();
    }

    /**
     * Selects the offer on the server and quick-moves the result slot; stops when the offer is
     * out of stock or the player can't pay for it.
     */
    public void tick() {
        // Returns without touching active while client.f_91080_ is another screen or either client
        // field is null.
        if (!active || client.f_91080_ != screen || client.f_91074_ == null || client.f_91072_ == null) return;
        MerchantMenu menu = screen.m_6262_();
        MerchantOffers offers = menu.m_40075_();
        int index = ((MerchantScreenAccessor) screen).tradeview$getSelectedOffer();
        // A bad index, an offer whose m_45380_ is true, or a missing payment ends the run until
        // the key is pressed again.
        if (index < 0 || index >= offers.size() || offers.get(index).m_45380_() || !canPay(menu, offers.get(index))) {
            active = false;
            return;
        }
        menu.m_40063_(index);
        menu.m_40072_(index);
        // The select packet keeps the server's menu on the same offer before the quick-move click
        // is sent.
        client.m_91403_().m_104955_(new ServerboundSelectTradePacket(index));
        client.f_91072_.m_171799_(menu.f_38840_, 2, 0, ClickType.QUICK_MOVE, client.f_91074_);
    }

    private boolean canPay(MerchantMenu menu, MerchantOffer offer) {
        return has(menu, offer.m_45358_()) && has(menu, offer.m_45364_());
    }

    private boolean has(MerchantMenu menu, ItemStack cost) {
        // An empty cost, such as an unused second cost, is always affordable.
        if (cost.m_41619_()) return true;
        // Counts the item in the player's m_150109_ and adds what already lies in menu slots 0 and
        // 1. For example, a cost of 2 with 1 in the inventory and 1 in slot 0 gives 2, which pays.
        int count = client.f_91074_.m_150109_().m_18947_(cost.m_41720_());
        for (int slot = 0; slot < 2; slot++) {
            ItemStack payment = menu.m_38853_(slot).m_7993_();
            if (payment.m_150930_(cost.m_41720_())) count += payment.m_41613_();
        }
        return count >= cost.m_41613_();
    }
}
