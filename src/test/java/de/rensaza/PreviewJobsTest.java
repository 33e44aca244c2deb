/*
 * Tests the preview of higher-level trades: how the server sends it, how the villager stores it
 * and keeps it through saving, and how the trade screen shows it in a side panel or inline. It
 * also checks how commands and the trade block list turn it off. Each test starts a Host and opens
 * a librarian. It then checks the payloads the server sends, the preview levels stored on the
 * villager, or the text of the rendered screen and chat.
 */
package de.rensaza;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.rensaza.client.TradeViewConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.BiConsumer;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.VillagerData;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.npc.VillagerType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;

import org.junit.jupiter.api.Test;

class PreviewJobsTest extends Jobs {
    /**
     * Gets the translated name of a merchant level, so the screen checks don't depend on the
     * language text.
     */
    static String level(int level) {
        return Component.m_237115_("merchant.level." + level).getString();
    }

    /**
     * The cast only works on a villager that implements PreviewVillager and throws
     * ClassCastException otherwise; the stored offers are described like live ones.
     */
    static List<String> preview(Villager villager, int level) {
        return describe(((PreviewVillager) villager).tradeview$preview().get(level));
    }

    @Test
    void serverSendsPreviewOncePerRevisionAndNothingWhenOff() throws Exception {
        start();
        Villager villager = host.librarian();
        host.open(villager);
        List<PreviewPayload> sent = new ArrayList<>();
        // Packets are collected instead of sent; the cast assumes that every packet sent during
        // these ticks is a PreviewPayload.
        BiConsumer<ServerPlayer, TradeViewPacket> record = (player, packet) -> sent.add((PreviewPayload) packet);
        TradeViewServer.INSTANCE.tick(host.server, record);
        // A second tick with nothing changed must send nothing, so the preview goes out only once
        // per revision.
        TradeViewServer.INSTANCE.tick(host.server, record);
        assertEquals(1, sent.size());
        assertEquals(host.player.f_36096_.f_38840_, sent.get(0).containerId());
        // A novice librarian gets one preview entry for each level above its own, 2 through 5.
        assertEquals(Set.of(2, 3, 4, 5), sent.get(0).levels().keySet());
        // After this call the next tick sends again, so it must count as a new revision.
        villager.m_35476_(null);
        TradeViewServer.INSTANCE.tick(host.server, record);
        assertEquals(2, sent.size());
        // After a respawn the screen is opened again; the new session gets its own send even
        // though the villager is unchanged.
        host.respawn();
        host.open(villager);
        TradeViewServer.INSTANCE.tick(host.server, record);
        assertEquals(3, sent.size());
        // Once previews are turned off by command, even a changed villager sends nothing.
        host.command("tradepreview off");
        villager.m_35476_(null);
        TradeViewServer.INSTANCE.tick(host.server, record);
        assertEquals(3, sent.size());
    }

    @Test
    void reservedOffersComeTrueAndSurviveSaving() {
        start();
        Villager villager = openLibrarian();
        // The apprentice preview is taken before any trading, so the test can later check that it
        // became the real offers.
        List<String> apprentice = preview(villager, 2);
        CompoundTag saved = new CompoundTag();
        villager.m_7380_(saved);
        Villager loaded = new Villager(EntityType.f_20492_, host.level);
        loaded.m_7378_(saved);
        // Saving and then loading into a fresh Villager must keep the reserved level 3 preview
        // unchanged.
        assertEquals(preview(villager, 3), preview(loaded, 3));

        // The expected list is the novice offers followed by the apprentice preview, in that
        // order.
        List<String> expected = new ArrayList<>(describe(villager.m_6616_()));
        expected.addAll(apprentice);
        MerchantOffer offer = villager.m_6616_().get(0);
        // The first offer is used ten times, then the screen is closed and 50 ticks pass, which
        // must bring the villager to level 2.
        for (int i = 0; i < 10; i++) villager.m_6996_(offer);
        host.client.f_91080_.m_7379_();
        host.tick(50);
        assertEquals(2, villager.m_7141_().m_35576_());
        assertEquals(expected, describe(villager.m_6616_()));
        // Level 2's preview is consumed once it becomes real, which leaves only 3 to 5.
        assertEquals(Set.of(3, 4, 5), ((PreviewVillager) villager).tradeview$preview().keySet());

        List<String> journeyman = preview(villager, 3);
        // A switch to farmer at level 2 must replace the stored journeyman preview rather than
        // carry it over.
        villager.m_34375_(new VillagerData(VillagerType.PLAINS, VillagerProfession.FARMER, 2));
        assertNotEquals(journeyman, preview(villager, 3));
    }

    @Test
    void sidePanelShowsEveryLevelAndItsToggleIsRemembered() {
        start();
        openLibrarian();
        String shown = screen();
        assertTrue(shown.contains(level(2)) && shown.contains(level(3)), shown);
        // Eight downward scrolls over the side panel at 350,120 must bring levels 4 and 5 into
        // view.
        for (int i = 0; i < 8; i++) host.client.mouseScroll(350, 120, -1);
        shown = screen();
        assertTrue(shown.contains(level(4)) && shown.contains(level(5)), shown);

        // After the click at 240,26, level 5 is gone from the screen, so this click is the panel
        // toggle.
        host.client.mouseClick(240, 26, 0);
        assertFalse(screen().contains(level(5)));
        // Reloading the config from the same folder shows that the hidden state was written to
        // disk, not just held in memory.
        TradeViewConfig.initialize(config, false);
        assertFalse(TradeViewConfig.isPreviewVisible());
    }

    @Test
    void nothingShowsAtMasterLevelOrWithTheModOff() throws Exception {
        start();
        Villager villager = host.librarian();
        villager.m_34375_(villager.m_7141_().m_35561_(5));
        host.open(villager);
        host.tick();
        assertFalse(screen().contains(Component.m_237115_("tradeview.title").getString()));
        // The screen is closed before the command, so the next open is a fresh trade session with
        // previews off.
        host.client.f_91080_.m_7379_();
        host.command("tradepreview off");
        openLibrarian();
        assertFalse(screen().contains(Component.m_237115_("tradeview.title").getString()));
    }

    @Test
    void inlinePageOpensPastTheEndOfALongListAndClosesAtItsTop() throws Exception {
        start();
        // The side is set to left first; the inline page is then driven by scrolls over the offer
        // list at 120,100.
        host.command("tradepreview side left");
        Villager villager = host.librarian();
        MerchantOffers offers = new MerchantOffers();
        // Six offers make the long list that scrolling must pass the end of.
        for (int i = 0; i < 6; i++) {
            offers.add(new MerchantOffer(new ItemStack(Items.f_42616_, i + 1), new ItemStack(Items.f_42517_), 12, 1, 0.05f));
        }
        villager.m_35476_(offers);
        host.open(villager);
        host.tick();
        String locked = "a0909090";
        assertFalse(screen().contains(locked));
        // One scroll down past the end opens the page, and one scroll up at its top closes it
        // again.
        host.client.mouseScroll(120, 100, -1);
        assertTrue(screen().contains(locked));
        host.client.mouseScroll(120, 100, 1);
        assertFalse(screen().contains(locked));
    }

    @Test
    void reliableRemoverBlocksOffersFromPreviewAndFind() throws Exception {
        String title = Component.m_237115_("tradeview.title").getString();
        start();
        openLibrarian();
        assertTrue(screen().contains(title));
        host.client.f_91080_.m_7379_();
        try {
            // The block list is read from this system property, so finally must clear it or later
            // tests would still see it.
            System.setProperty("reliable_remover.blocked", "minecraft:emerald");
            openLibrarian();
            assertFalse(screen().contains(title));
            host.client.f_91080_.m_7379_();
            // With enchanted books blocked, a find for mending has no books to look at and must
            // report that in chat.
            System.setProperty("reliable_remover.blocked", "minecraft:enchanted_book");
            host.command("tradepreview find minecraft:mending");
            openLibrarian();
            // Ticks until the search ends, capped at 100 ticks, so a search that never stops fails
            // the assertion instead of hanging.
            for (int i = 0; i < 100 && TradeFindServer.isSearching(host.player); i++) host.tick();
            String noBooks = Component.m_237115_("tradeview.find.noBooks").getString();
            // Only the text before the first % placeholder is compared, because the filled-in
            // arguments are not known here.
            assertTrue(chat().contains(noBooks.substring(0, noBooks.indexOf('%'))), chat());
        } finally {
            System.clearProperty("reliable_remover.blocked");
        }
    }
}
