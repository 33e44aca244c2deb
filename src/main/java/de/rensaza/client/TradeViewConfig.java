/*
 * Keeps the client options in one static Properties map. initialize loads it from a file, the
 * boolean getters read it with per-key defaults, and each setter updates it and rewrites the file.
 * Before initialize, file is null and changes live in memory only.
 */
package de.rensaza.client;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import org.slf4j.LoggerFactory;

/**
 * Client settings, read from the config folder at initialize and written by every setter.
 */
public final class TradeViewConfig {
    private static final Properties values = new Properties();
    private static Path file;
    /**
     * Default for previewInTradeList, chosen by the caller of initialize.
     */
    private static boolean previewInTradeListByDefault;

    private TradeViewConfig() {
    }

    /**
     * A missing or unreadable file leaves every setting at its default.
     */
    public static void initialize(Path configDirectory, boolean previewInTradeList) {
        file = configDirectory.resolve("tradeview-client.properties");
        previewInTradeListByDefault = previewInTradeList;
        // Clearing first means a reload never keeps keys that are absent from the file.
        values.clear();
        if (!Files.exists(file)) return;
        try (Reader reader = Files.newBufferedReader(file)) {
            values.load(reader);
        } catch (IOException e) {
            LoggerFactory.getLogger("TradeView").warn("Could not read {}", file, e);
        }
    }

    private static boolean get(String key, boolean fallback) {
        String value = values.getProperty(key);
        // An absent key gives the fallback; a present value other than true, in any letter case,
        // reads false.
        return value == null ? fallback : Boolean.parseBoolean(value);
    }

    private static void set(String key, String value) {
        values.setProperty(key, value);
        if (file == null) return;
        // Every write stores the whole map, so one setter also saves any values not yet written.
        try (Writer writer = Files.newBufferedWriter(file)) {
            values.store(writer, "Villager trade preview client settings");
        } catch (IOException e) {
            LoggerFactory.getLogger("TradeView").warn("Could not write {}", file, e);
        }
    }

    public static boolean isEnabled() {
        return get("enabled", true);
    }

    /**
     * The server is told too, since it only sends previews while this is on.
     */
    public static void setEnabled(boolean value) {
        set("enabled", Boolean.toString(value));
        // Only this setter tells the server; the other setters just save.
        TradeViewClient.sendSettings();
    }

    public static boolean isPreviewVisible() {
        return get("previewVisible", true);
    }

    public static void setPreviewVisible(boolean value) {
        set("previewVisible", Boolean.toString(value));
    }

    public static boolean isPreviewInTradeList() {
        // Unlike the other flags, this one takes its default from initialize.
        return get("previewInTradeList", previewInTradeListByDefault);
    }

    public static void setPreviewInTradeList(boolean value) {
        set("previewInTradeList", Boolean.toString(value));
    }

    public static boolean isUpdateCheckEnabled() {
        return get("updateCheck", true);
    }

    public static void setUpdateCheckEnabled(boolean value) {
        set("updateCheck", Boolean.toString(value));
    }

    public static boolean isRerollEnabled() {
        return get("reroll", true);
    }

    public static void setRerollEnabled(boolean value) {
        set("reroll", Boolean.toString(value));
    }

    /**
     * Key names as InputConstants names them, e.g. "key.keyboard.t"; empty when unbound.
     */
    public static String autoTradeKey() {
        // Unbound is the empty string, which AutoTradeHotkey.code turns into -1.
        return values.getProperty("autoTradeKey", "");
    }

    public static String autoTradeModifier() {
        return values.getProperty("autoTradeModifier", "");
    }

    public static void setAutoTradeHotkey(String key, String modifier) {
        // This only changes memory; the set call below saves both keys in one file write.
        values.setProperty("autoTradeKey", key);
        set("autoTradeModifier", modifier);
    }
}
