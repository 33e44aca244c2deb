/*
 * Base class for the integration tests. JUnit gives each test a fresh temporary config folder, and
 * start() launches a Host on it. The helpers then open a librarian's trade screen, read the
 * rendered screen and the chat as text, turn offer lists into strings and hand items to both the
 * server and the client. After every test, noMixinFailed makes any failure recorded by Agent fail
 * that test too.
 */
package de.rensaza;

import static org.junit.jupiter.api.Assertions.assertEquals;

import host.Host;
import host.agent.Agent;

import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.MerchantOffers;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.io.TempDir;

/**
 * Shared set-up: every test runs the mod from TradeViewForge through the stand-in host.
 */
abstract class Jobs {
    @TempDir Path config;
    Host host;

    /**
     * start must run before every other helper, because they all read host, which stays null until
     * then.
     */
    Host start() {
        host = Host.start(config);
        return host;
    }

    /**
     * A novice librarian whose trade screen is open and has received its offers and preview.
     */
    Villager openLibrarian() {
        Villager villager = host.librarian();
        host.open(villager);
        host.tick();
        return villager;
    }

    String screen() {
        // Renders with the mouse at 0,0 and returns the result as text; the screen checks only
        // look for substrings in it.
        return host.client.render(0, 0).toString();
    }

    String chat() {
        return host.client.f_91065_.m_93076_().messages.stream().map(Component::getString)
                .collect(Collectors.joining("\n"));
    }

    static List<String> describe(MerchantOffers offers) {
        // Each offer becomes "a + b -> c" from its three values in that order, so two offer lists
        // compare by content with assertEquals.
        return offers.stream().map(offer -> offer.m_45352_() + " + " + offer.m_45364_() + " -> " + offer.m_45368_())
                .toList();
    }

    /**
     * As the game's give command: the server's inventory changes and the client's copy follows.
     */
    static void give(Host host, ItemStack stack) {
        host.player.m_150109_().m_36054_(stack.m_41777_());
        host.client.f_91074_.m_150109_().m_36054_(stack);
    }

    @AfterEach
    void noMixinFailed() {
        // Comparing with an empty list puts every recorded failure into the assertion message.
        assertEquals(List.of(), Agent.failures());
    }
}
