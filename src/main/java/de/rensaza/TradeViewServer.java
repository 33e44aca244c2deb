/*
 * Pushes villager previews to players on each server tick. settings records what each client asked
 * for, and tick looks up the villager behind the player's open container and sends its
 * player-priced reserve. sent remembers the last container id and revision per player, so nothing
 * is resent until one of them changes. A player is only considered after settings has run for
 * them; disconnect and stop drop the per-player state.
 */
package de.rensaza;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.BiConsumer;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.npc.Villager;

/**
 * Sends each player whose preview is on the preview of the villager it trades with, once per
 * container and villager revision.
 */
public final class TradeViewServer {
    public static final TradeViewServer INSTANCE = new TradeViewServer();

    private record Sent(int containerId, int revision) {
    }

    private final Map<ServerPlayer, ClientSettingsPayload> settings = new WeakHashMap<>();
    private final Map<ServerPlayer, Sent> sent = new WeakHashMap<>();

    private TradeViewServer() {
    }

    /**
     * Players who never sent their settings get no preview.
     */
    public void settings(ServerPlayer player, ClientSettingsPayload payload) {
        settings.put(player, payload);
        // Forgetting the last send makes the next tick resend under the new settings.
        sent.remove(player);
    }

    public void tick(MinecraftServer server, BiConsumer<ServerPlayer, TradeViewPacket> sender) {
        settings.forEach((player, payload) -> {
            int containerId = player.f_36096_.f_38840_;
            Villager villager = payload.enabled() ? TradeRerollServer.trader(player, containerId) : null;
            if (villager == null) {
                // Cleared so that reopening the same container sends the preview again.
                sent.remove(player);
                return;
            }
            PreviewVillager preview = (PreviewVillager) villager;
            Sent current = new Sent(containerId, preview.tradeview$revision());
            if (current.equals(sent.get(player))) return;
            sent.put(player, current);
            sender.accept(player, new PreviewPayload(containerId, preview.tradeview$preview(player)));
        });
    }

    public void disconnect(ServerPlayer player) {
        settings.remove(player);
        sent.remove(player);
    }

    public void stop() {
        settings.clear();
        sent.clear();
    }
}
