/*
 * Tests rerolling a villager's trades and the find command, which rerolls until a wanted enchanted
 * book is offered now or in a preview. Rerolls go through the screen's button and key. They are
 * then checked through the villager's revision number, the offers in the client's menu and the
 * text of the screen and chat. TradeFindServer.locate is also called directly on villagers whose
 * saved data has been edited. Each way that find can refuse or stop is checked through its chat
 * message.
 */
package de.rensaza;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import de.rensaza.client.TradeViewConfig;

import host.Host;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.VillagerData;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.npc.VillagerType;
import net.minecraft.world.inventory.MerchantMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;

import org.junit.jupiter.api.Test;

class RerollFindTest extends Jobs {
    /**
     * Looks the id up in the built-in registry; orElseThrow throws NoSuchElementException when the
     * id is not registered.
     */
    static Holder<Enchantment> enchantment(String id) {
        return RegistryAccess.BUILTIN.m_255025_(Registries.f_256762_)
                .m_254902_(ResourceKey.m_135785_(Registries.f_256762_, new ResourceLocation(id))).orElseThrow();
    }

    /**
     * The tests compare this number before and after an action to tell whether a reroll happened.
     */
    int revision(Villager villager) {
        return ((PreviewVillager) villager).tradeview$revision();
    }

    /**
     * Reads the offers from the client player's open menu; the cast fails unless a MerchantMenu is
     * open.
     */
    List<String> clientOffers() {
        return describe(((MerchantMenu) host.client.f_91074_.f_36096_).m_40075_());
    }

    @Test
    void rerollButtonAndKeyGiveTheVillagerNewOffers() {
        start();
        Villager villager = openLibrarian();
        assertTrue(screen().contains("\u21bb"));
        // The same check runs for a click on the button at 90,45 and for key code 82 (R), so both
        // routes are covered.
        for (Runnable reroll : List.<Runnable>of(() -> host.client.mouseClick(90, 45, 0),
                () -> host.client.keyPress(82, 0, 0))) {
            MerchantOffers before = villager.m_6616_();
            int revision = revision(villager);
            reroll.run();
            host.tick();
            // assertNotSame requires a new offer list object, not just new contents.
            assertNotSame(before, villager.m_6616_());
            assertTrue(revision(villager) > revision);
            // The client's menu must hold the new offers after the same tick.
            assertEquals(describe(villager.m_6616_()), clientOffers());
        }
    }

    @Test
    void rerollIsRefusedUnlessTheVillagerIsUntradedAndNovice() {
        for (int refusal = 0; refusal < 5; refusal++) {
            // Each case gets its own config folder and host; the second flag is false only in case
            // 4, which changes nothing on the villager.
            host = Host.start(config.resolve("case" + refusal), true, refusal != 4, true);
            Villager villager = host.librarian();
            // Cases 0 to 3 each change one thing before the screen opens, and every case must
            // refuse the reroll.
            switch (refusal) {
                case 0 -> villager.setAge(-1);
                case 1 -> villager.m_6996_(villager.m_6616_().get(0));
                case 2 -> villager.m_34375_(villager.m_7141_().m_35561_(2));
                case 3 -> TradeViewConfig.setRerollEnabled(false);
                default -> { }
            }
            host.open(villager);
            host.tick();
            int revision = revision(villager);
            host.client.keyPress(82, 0, 0);
            host.tick();
            // Pressing the key must leave the revision unchanged in every case.
            assertEquals(revision, revision(villager));
            // Case 0 only checks that the key press is refused; cases 1 to 4 must also hide the
            // button.
            if (refusal > 0) assertFalse(screen().contains("\u21bb"), "case " + refusal);
        }
    }

    @Test
    void findRerollsUntilTheBookShows() throws Exception {
        start();
        host.command("tradepreview find minecraft:mending");
        Villager villager = openLibrarian();
        // Allows up to 200 ticks for the search and stops early once isSearching turns false.
        for (int i = 0; i < 200 && TradeFindServer.isSearching(host.player); i++) host.tick();
        // After the search, locate tells whether the book sits in the current offers or in a
        // preview, and that picks the expected message key.
        TradeFindServer.Match match = TradeFindServer.locate(villager, enchantment("minecraft:mending"), 1, null);
        assertNotNull(match);
        String found = match.preview() ? "tradeview.find.found.preview" : "tradeview.find.found.current";
        String template = Component.m_237115_(found).getString();
        assertTrue(chat().contains(template.substring(0, template.indexOf('%'))), chat());
        StringBuilder shown = new StringBuilder(screen());
        // Ten scrolls collect every page of the side panel, because the book may sit at any
        // preview level.
        for (int i = 0; i < 10; i++) {
            host.client.mouseScroll(350, 120, -1);
            shown.append(screen());
        }
        assertTrue(shown.toString().contains("enchanted_book[Mending]"), shown.toString());

        // A book reserved at every higher level is found at the first; three reserve sizes, so that
        // an unordered reserve can hardly pass by chance.
        ItemStack book = new ItemStack(Items.f_42690_);
        // The reserve is a single offer that gives a mending book.
        book.enchantments.put(enchantment("minecraft:mending").m_203334_(), 1);
        MerchantOffers reserve = new MerchantOffers();
        reserve.add(new MerchantOffer(new ItemStack(Items.f_42616_, 5), book, 12, 1, 0.2f));
        for (int level = 1; level <= 3; level++) {
            Villager saved = host.librarian();
            saved.m_34375_(saved.m_7141_().m_35561_(level));
            CompoundTag data = new CompoundTag();
            saved.m_7380_(data);
            // The current offers are replaced with an empty list, so the book can only be found in
            // a reserve.
            data.m_128365_("Offers", new MerchantOffers().m_45388_());
            for (int reserved = level + 1; reserved <= 5; reserved++) {
                // Every level above the villager's own gets the same book under tradeview:level_N:
                // at level 1 that is levels 2 to 5, at level 3 only 4 and 5.
                data.m_128365_("tradeview:level_" + reserved, reserve.m_45388_());
            }
            saved.m_7378_(data);
            // locate must return the lowest reserved level, level + 1, whatever order the levels
            // are stored in.
            assertEquals(level + 1, TradeFindServer.locate(saved, enchantment("minecraft:mending"), 1, null).merchantLevel());
        }
    }

    @Test
    void findReportsEachRefusal() throws Exception {
        start();
        Enchantment sharpness = enchantment("minecraft:sharpness").m_203334_();
        // Asking for level 9 must be refused, and the message quotes sharpness's m_44700_(1) text
        // and 5.
        host.command("tradepreview find minecraft:sharpness 9");
        openLibrarian();
        assertTrue(chat().contains(Component.m_237110_("tradeview.find.tooHigh", sharpness.m_44700_(1), 5).getString()));
        // An unregistered enchantment id must fail while the command is parsed, before any search
        // starts.
        assertThrows(CommandSyntaxException.class, () -> host.command("tradepreview find minecraft:nothing"));

        host.client.f_91080_.m_7379_();
        host.command("tradepreview find minecraft:mending");
        Villager farmer = host.librarian();
        // A level 2 farmer can't be rerolled, so the chat must end with that refusal.
        farmer.m_34375_(new VillagerData(VillagerType.PLAINS, VillagerProfession.FARMER, 2));
        host.open(farmer);
        host.tick(2);
        assertTrue(chat().endsWith(Component.m_237115_("tradeview.find.notRerollable").getString()), chat());

        host.client.f_91080_.m_7379_();
        host.command("tradepreview find minecraft:mending");
        openLibrarian();
        // Closing the screen during a search must end it with the closed message on the next tick.
        host.client.f_91080_.m_7379_();
        host.tick();
        assertTrue(chat().contains(Component.m_237110_("tradeview.find.closed",
                enchantment("minecraft:mending").m_203334_().m_44700_(1)).getString()), chat());

        host.command("tradepreview find minecraft:mending");
        openLibrarian();
        String cancelled = Component.m_237115_("tradeview.find.cancelled").getString();
        // Opening the screen alone must not post the cancel message; only find stop does.
        assertFalse(chat().contains(cancelled));
        host.command("tradepreview find stop");
        assertTrue(chat().contains(cancelled), chat());
    }
}
