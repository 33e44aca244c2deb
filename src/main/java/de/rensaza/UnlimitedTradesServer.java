/*
 * Holds one process-wide unlimited-trades flag. initialize loads it from a properties file,
 * setEnabled saves it and broadcasts UnlimitedTradesStatus, request lets only permitted players
 * change it, and apply stamps the current flag onto offers. Until initialize sets file, changes
 * stay in memory only.
 */
package de.rensaza;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;

import org.slf4j.LoggerFactory;

/**
 * The server's unlimited-trades setting, kept in the config folder; operators change it.
 */
public final class UnlimitedTradesServer {
    private static final String KEY = "unlimitedTrades";
    private static Path file;
    private static boolean enabled;

    private UnlimitedTradesServer() {
    }

    /**
     * A missing or unreadable file leaves the setting off.
     */
    public static void initialize(Path configDirectory) {
        file = configDirectory.resolve("tradeview-server.properties");
        Properties properties = new Properties();
        if (Files.exists(file)) {
            try (Reader reader = Files.newBufferedReader(file)) {
                properties.load(reader);
            } catch (IOException e) {
                LoggerFactory.getLogger("TradeView").warn("Could not read {}", file, e);
            }
        }
        // parseBoolean treats a missing key, and any value other than true in any letter case, as
        // off.
        enabled = Boolean.parseBoolean(properties.getProperty(KEY));
    }

    public static boolean isEnabled() {
        return enabled;
    }

    /**
     * Saves the setting; with a server, every online player gets the new status.
     */
    public static void setEnabled(boolean value, MinecraftServer server) {
        enabled = value;
        if (file != null) {
            Properties properties = new Properties();
            properties.setProperty(KEY, Boolean.toString(value));
            // Writes a fresh Properties holding only this key, replacing the whole file.
            try (Writer writer = Files.newBufferedWriter(file)) {
                properties.store(writer, "Villager trade preview server settings");
            } catch (IOException e) {
                LoggerFactory.getLogger("TradeView").warn("Could not write {}", file, e);
            }
        }
        if (server != null) {
            // Each online player gets a status whose canChange is worked out for that player.
            for (ServerPlayer player : server.m_6846_().m_11314_()) sendStatus(server, player);
        }
    }

    /**
     * Only permission level 2 may change the setting; anyone else just gets the status again.
     */
    public static void request(MinecraftServer server, ServerPlayer player, boolean value) {
        if (player.m_20310_(2)) {
            setEnabled(value, server);
        } else {
            // The refused player still gets a reply, carrying the unchanged flag and canChange
            // false, since the same check just failed.
            sendStatus(server, player);
        }
    }

    public static void sendStatus(MinecraftServer server, ServerPlayer player) {
        TradeViewNetwork.send(player, new UnlimitedTradesStatus(enabled, player.m_20310_(2)));
    }

    public static void apply(MerchantOffers offers) {
        // Sets the flag as it is now. setEnabled never revisits offers, so they follow a later
        // change only when apply runs on them again.
        for (MerchantOffer offer : offers) ((UnlimitedOffer) offer).tradeview$setUnlimited(enabled);
    }
}
