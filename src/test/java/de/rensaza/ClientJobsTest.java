/*
 * Drives client and server together through the host from Jobs. Chat commands and the settings
 * screen must change and save TradeViewConfig, only permitted players may switch unlimited trades,
 * hotkey capture must store key and modifier names, and a held auto-trade key must trade once per
 * tick. Saved state is checked by reloading with TradeViewConfig.initialize, so a value that only
 * changed in memory fails. Rows are clicked and found again by their y coordinate.
 */
package de.rensaza;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import de.rensaza.client.TradeViewClientNetwork;
import de.rensaza.client.TradeViewConfig;
import de.rensaza.client.TradeViewSettingsScreen;

import host.Host;

import java.util.List;
import java.util.function.BooleanSupplier;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.inventory.MerchantMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.fml.ModLoadingContext;

import org.junit.jupiter.api.Test;

class ClientJobsTest extends Jobs {
    // Rows of the settings screen at height 240: enabled, position, auto-trade key, unlimited trades,
    // update check, reroll, done.
    static final int ENABLED = 45, POSITION = 75, HOTKEY = 105, UNLIMITED = 135, UPDATE = 165, REROLL = 195, DONE = 225;

    Screen settings() throws Exception {
        host.command("tradepreview config");
        // The command's screen only becomes current after a tick.
        host.tick();
        return assertInstanceOf(TradeViewSettingsScreen.class, host.client.f_91080_);
    }

    void click(int y) {
        host.client.mouseClick(213, y, 0);
    }

    AbstractWidget button(int y) {
        // Buttons are taken as 20 high, so a y inside one row never matches the next row.
        return host.client.f_91080_.m_6702_().stream().map(AbstractWidget.class::cast)
                .filter(widget -> widget.m_252907_() <= y && y < widget.m_252907_() + 20).findFirst().orElseThrow();
    }

    @Test
    void commandsChangeAndSaveTheSettings() throws Exception {
        start();
        host.command("tradepreview");
        assertTrue(chat().contains("/tradepreview <on|off>"));
        // A leading slash is accepted too.
        host.command("/tradepreview off");
        host.command("tradepreview side left");
        // Reloading with default false shows that side left was saved as previewInTradeList true;
        // the reload with true below shows that right saves false.
        TradeViewConfig.initialize(config, false);
        assertFalse(TradeViewConfig.isEnabled());
        assertTrue(TradeViewConfig.isPreviewInTradeList());
        host.command("tradepreview on");
        host.command("tradepreview side right");
        TradeViewConfig.initialize(config, true);
        assertTrue(TradeViewConfig.isEnabled());
        assertFalse(TradeViewConfig.isPreviewInTradeList());
        // An unknown side and find levels 0 and 256 are all rejected.
        for (String wrong : List.of("tradepreview sideways", "tradepreview find minecraft:mending 0",
                "tradepreview find minecraft:mending 256")) {
            assertThrows(CommandSyntaxException.class, () -> host.command(wrong), wrong);
        }
        // The failed commands left the saved settings alone.
        assertTrue(TradeViewConfig.isEnabled());
    }

    @Test
    void settingsScreenButtonsFlipAndSaveAndDoneReturnsToTheParent() throws Exception {
        start();
        openLibrarian();
        Screen parent = host.client.f_91080_;
        settings();
        List<BooleanSupplier> settings = List.of(TradeViewConfig::isEnabled, TradeViewConfig::isPreviewInTradeList,
                TradeViewConfig::isUpdateCheckEnabled, TradeViewConfig::isRerollEnabled);
        List<Integer> rows = List.of(ENABLED, POSITION, UPDATE, REROLL);
        // Each click must flip exactly its own setting and save it, which the reload proves.
        for (int i = 0; i < rows.size(); i++) {
            boolean before = settings.get(i).getAsBoolean();
            click(rows.get(i));
            TradeViewConfig.initialize(config, false);
            assertEquals(!before, settings.get(i).getAsBoolean(), "row " + i);
        }
        click(DONE);
        assertSame(parent, host.client.f_91080_);
        // The mod-list config entry builds the same settings screen.
        Screen fromModList = ModLoadingContext.get().getExtension(ConfigScreenHandler.ConfigScreenFactory.class)
                .screenFunction().apply(host.client, parent);
        assertInstanceOf(TradeViewSettingsScreen.class, fromModList);
    }

    static int useUp(Villager villager) {
        MerchantOffer offer = villager.m_6616_().get(0);
        // Uses the first offer thirty times, then returns where that same offer now sits in the
        // list.
        for (int i = 0; i < 30; i++) villager.m_6996_(offer);
        return villager.m_6616_().indexOf(offer);
    }

    @Test
    void operatorTogglesUnlimitedTradesForEveryone() throws Exception {
        start();
        ServerPlayer other = host.addPlayer("Other", 0);
        settings();
        click(UNLIMITED);
        host.tick();
        assertTrue(UnlimitedTradesServer.isEnabled());
        assertTrue(button(UNLIMITED).getMessage().getString().contains(Component.m_237115_("options.on").getString()));
        // The other player hears the change too, with canChange false.
        assertTrue(other.f_8906_.f_9742_.peer.received.contains(new UnlimitedTradesStatus(true, false)));
        host.client.f_91080_.m_7379_();

        Villager villager = openLibrarian();
        int index = useUp(villager);
        // With unlimited on, thirty uses still leave m_45380_ false, both on the server villager
        // and in the reopened client menu.
        assertFalse(villager.m_6616_().get(index).m_45380_());
        host.client.f_91080_.m_7379_();
        host.open(villager);
        host.tick();
        assertFalse(((MerchantMenu) host.client.f_91074_.f_36096_).m_40075_().get(index).m_45380_());

        // Reloading from the file proves that the on state was saved.
        UnlimitedTradesServer.initialize(config);
        assertTrue(UnlimitedTradesServer.isEnabled());
        UnlimitedTradesServer.setEnabled(false, host.server);
        assertTrue(other.f_8906_.f_9742_.peer.received.contains(new UnlimitedTradesStatus(false, false)));
        MerchantOffer used = villager.m_6616_().get(index);
        used.m_45369_(); // the villager's restock: demand as after exactly the allowed uses
        assertEquals(used.m_45373_(), used.m_45384_().m_128451_("demand"));
        Villager limited = host.librarian();
        // A librarian made after the switch goes out of stock after thirty uses.
        assertTrue(limited.m_6616_().get(useUp(limited)).m_45380_());
    }

    @Test
    void onlyOperatorsChangeUnlimitedTradesWhileConnected() throws Exception {
        host = Host.start(config, true, true, false);
        settings();
        click(UNLIMITED);
        // Without permission the button is inactive, and its tooltip says why.
        assertFalse(button(UNLIMITED).f_93623_);
        assertTrue(button(UNLIMITED).getTooltip().getMessage().getString()
                .equals(Component.m_237115_("tradeview.config.unlimitedTrades.requiresOperator").getString()));
        // Bypassing the button, a raw request is still refused by the server.
        TradeViewClientNetwork.send(new UnlimitedTradesRequest(true, true));
        assertFalse(UnlimitedTradesServer.isEnabled());

        // After logout, the same click changes the setting.
        host.logout();
        settings();
        click(UNLIMITED);
        assertTrue(UnlimitedTradesServer.isEnabled());
    }

    void press(int key, int modifiers) {
        host.client.keyPress(key, 0, modifiers);
    }

    void release(int key) {
        host.client.keyRelease(key, 0, 0);
    }

    @Test
    void autoTradeKeyCaptureRules() throws Exception {
        start();
        settings();
        click(HOTKEY);
        // Control goes down first (341, with its bit 2), then the key, and both are released in
        // reverse order; the key and the modifier are stored, the modifier under its left-hand
        // name.
        press(341, 2);
        press(84, 2);
        release(84);
        release(341);
        assertEquals(List.of("key.keyboard.t", "key.keyboard.left.control"),
                List.of(TradeViewConfig.autoTradeKey(), TradeViewConfig.autoTradeModifier()));
        assertTrue(button(HOTKEY).getMessage().getString().endsWith(" + T"), button(HOTKEY).getMessage().getString());
        click(HOTKEY);
        press(84, 0);
        // Right Shift (344) is stored as left.shift after normalizing.
        press(344, 1);
        release(344);
        release(84);
        assertEquals(List.of("key.keyboard.t", "key.keyboard.left.shift"),
                List.of(TradeViewConfig.autoTradeKey(), TradeViewConfig.autoTradeModifier()));
        click(HOTKEY);
        press(65, 0);
        // A press with no release, cut short by clicking another row, keeps the old key.
        click(ENABLED);
        assertEquals("key.keyboard.t", TradeViewConfig.autoTradeKey());
        click(HOTKEY);
        // This press clears both the key and the modifier.
        press(256, 0);
        assertEquals(List.of("", ""), List.of(TradeViewConfig.autoTradeKey(), TradeViewConfig.autoTradeModifier()));
    }

    @Test
    void heldAutoTradeKeyTradesEachTickUntilItStops() throws Exception {
        start();
        TradeViewConfig.setAutoTradeHotkey("key.keyboard.t", "key.keyboard.left.control");
        Villager villager = host.librarian();
        MerchantOffers offers = new MerchantOffers();
        // One offer: 2 of f_42616_ for one f_42517_, usable 3 times.
        offers.add(new MerchantOffer(new ItemStack(Items.f_42616_, 2), new ItemStack(Items.f_42517_), 3, 1, 0));
        villager.m_35476_(offers);
        give(host, new ItemStack(Items.f_42616_, 9));
        host.open(villager);
        host.tick();
        host.client.mouseClick(40, 60, 0);
        // T without Control does not start trading.
        press(84, 0);
        host.tick();
        assertEquals(0, host.player.m_150109_().m_18947_(Items.f_42517_));
        press(84, 2);
        // With Control's bit set, two ticks give two trades.
        host.tick(2);
        assertEquals(2, host.player.m_150109_().m_18947_(Items.f_42517_));
        release(84);
        host.tick();
        press(84, 2);
        // A mouse click stops the run that had just started, so this tick trades nothing.
        host.client.mouseClick(0, 0, 1);
        host.tick();
        assertEquals(2, host.player.m_150109_().m_18947_(Items.f_42517_));
        press(84, 2);
        // Five ticks give only one more trade, because the third use puts the offer out of stock
        // and ends the run. That leaves 3 results, bought for 6 of the 9 payment items.
        host.tick(5);
        assertEquals(3, host.player.m_150109_().m_18947_(Items.f_42517_));
        assertEquals(3, host.player.m_150109_().m_18947_(Items.f_42616_));
    }
}
