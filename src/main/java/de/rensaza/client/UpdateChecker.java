/*
 * Stores the loader name, game version and installed version, then on each call to joined hands
 * UpdateCheckSession a task that runs UpdateManifest.check with them. The session also gets
 * client::execute as an executor, a guard, and a sink that posts the chat line built by message.
 */
package de.rensaza.client;

import de.rensaza.update.UpdateCheckSession;
import de.rensaza.update.UpdateManifest;

import java.net.URI;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;

public final class UpdateChecker {
    /**
     * One static session is shared by every call to joined.
     */
    private static final UpdateCheckSession session = new UpdateCheckSession();
    private static String loader;
    private static String minecraftVersion;
    private static String installedVersion;
    private UpdateChecker() {}

    public static void initialize(String loaderName, String minecraft, String installed) {
        loader = loaderName;
        minecraftVersion = minecraft;
        installedVersion = installed;
    }

    public static void joined(Minecraft client, ClientPacketListener handler) {
        // joined does nothing until initialize has supplied a loader name.
        if (loader == null) {
            return;
        }
        // The guard lambda is re-evaluated separately from the enabled flag passed beside it, so a
        // result is dropped if config, connection, player or level changed after the join.
        session.onJoin(
                client.m_91091_(),
                TradeViewConfig.isUpdateCheckEnabled(),
                () -> UpdateManifest.check(loader, minecraftVersion, installedVersion),
                client::execute,
                () -> TradeViewConfig.isUpdateCheckEnabled()
                        && client.m_91091_()
                        && client.m_91403_() == handler
                        && client.f_91074_ != null
                        && client.f_91073_ != null,
                download -> client.f_91065_.m_93076_().m_93785_(message(download)));
    }

    /**
     * The prefix is plain text, the second segment carries an aqua style and a click event that
     * opens the download URI, and a closing bracket ends the line.
     */
    public static Component message(URI download) {
        return Component.m_237113_("[Villager Trade Preview: New Version is available. ")
                .m_7220_(Component.m_237113_("Update on Curseforge").m_130938_(style -> style.m_131140_(ChatFormatting.AQUA)
                        .m_131162_(true).m_131142_(new ClickEvent(ClickEvent.Action.OPEN_URL, download.toString()))))
                .m_130946_("]");
    }
}
