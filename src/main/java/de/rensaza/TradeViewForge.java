/*
 * Serves as the Forge entry point. It builds the tradeview:main channel, registers six packet
 * types on it, gives TradeViewNetwork a Transport backed by that channel, and hooks the server
 * tick, login, logout and stop events. Client-bound handlers forward to the client classes, while
 * server-bound handlers dispatch to the server-side classes together with the sending player. Each
 * end-of-tick advances trade searches first and then TradeViewServer, and logout and stop clear
 * state in both.
 */
package de.rensaza;

import de.rensaza.client.TradeViewClient;
import de.rensaza.client.TradeViewForgeClient;
import de.rensaza.client.UnlimitedTradesClient;

import java.util.function.BiConsumer;
import java.util.function.Function;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

@Mod("tradeview")
public final class TradeViewForge {
    /**
     * A peer connects only if it reports this version or lacks the channel entirely, so peers
     * without the mod can still join.
     */
    private static final String PROTOCOL = "2";
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("tradeview", "main"),
            () -> PROTOCOL,
            NetworkRegistry.acceptMissingOr(PROTOCOL),
            NetworkRegistry.acceptMissingOr(PROTOCOL)
    );
    /**
     * Ids follow registration order, 0 for PreviewPayload up to 5 for TradeFindRequest. Both sides
     * must register the same packets in the same order, or the ids will not line up.
     */
    private static int nextId;

    public TradeViewForge() {
        register(
                PreviewPayload.class,
                PreviewPayload::read,
                NetworkDirection.PLAY_TO_CLIENT,
                (payload, player) -> TradeViewClient.receive(payload)
        );
        register(
                UnlimitedTradesStatus.class,
                UnlimitedTradesStatus::read,
                NetworkDirection.PLAY_TO_CLIENT,
                (payload, player) -> UnlimitedTradesClient.receive(payload)
        );
        register(
                ClientSettingsPayload.class,
                ClientSettingsPayload::read,
                NetworkDirection.PLAY_TO_SERVER,
                (payload, player) -> TradeViewServer.INSTANCE.settings(player, payload)
        );
        register(
                UnlimitedTradesRequest.class,
                UnlimitedTradesRequest::read,
                NetworkDirection.PLAY_TO_SERVER,
                (payload, player) -> {
                    // change separates a toggle from a status query.
                    if (payload.change()) {
                        UnlimitedTradesServer.request(player.f_8924_, player, payload.enabled());
                    } else {
                        UnlimitedTradesServer.sendStatus(player.f_8924_, player);
                    }
                }
        );
        register(
                TradeRerollRequest.class,
                TradeRerollRequest::read,
                NetworkDirection.PLAY_TO_SERVER,
                (payload, player) -> TradeRerollServer.request(player, payload.containerId())
        );
        register(
                TradeFindRequest.class,
                TradeFindRequest::read,
                NetworkDirection.PLAY_TO_SERVER,
                (payload, player) -> TradeFindServer.request(player.f_8924_, player, payload)
        );
        // canSend ignores the packet id and only checks whether the player's connection has this
        // channel, so nothing is sent to clients without it.
        TradeViewNetwork.initialize(
                new TradeViewNetwork.Transport() {
                    @Override
                    public boolean canSend(ServerPlayer player, ResourceLocation id) {
                        return CHANNEL.isRemotePresent(player.f_8906_.f_9742_);
                    }

                    @Override
                    public void send(ServerPlayer player, TradeViewPacket packet) {
                        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), packet);
                    }
                }
        );
        // UnlimitedTradesServer receives the Forge config directory.
        UnlimitedTradesServer.initialize(FMLPaths.CONFIGDIR.get());
        MinecraftForge.EVENT_BUS.addListener(this::tick);
        MinecraftForge.EVENT_BUS.addListener(this::join);
        MinecraftForge.EVENT_BUS.addListener(this::disconnect);
        MinecraftForge.EVENT_BUS.addListener(this::stop);
        // Client setup runs only when the physical side is the client.
        if (FMLEnvironment.dist == Dist.CLIENT) TradeViewForgeClient.initialize();
    }

    private static <T extends TradeViewPacket> void register(
            Class<T> type,
            Function<FriendlyByteBuf, T> reader,
            NetworkDirection direction,
            BiConsumer<T, ServerPlayer> handler
    ) {
        // Each type is encoded by its own write method and decoded by the given reader, and its
        // handler runs on the main thread.
        CHANNEL.messageBuilder(type, nextId++, direction)
                .encoder(TradeViewPacket::write)
                .decoder(reader)
                .consumerMainThread(
                        (payload, context) -> {
                            ServerPlayer player = context.get().getSender();
                            // A server-bound message with no sender in its context is dropped,
                            // while client-bound handlers receive a null player.
                            if (direction == NetworkDirection.PLAY_TO_CLIENT || player != null) {
                                handler.accept(payload, player);
                            }
                        }
                )
                .add();
    }

    private void tick(TickEvent.ServerTickEvent event) {
        // Tick events fire in both the START and END phases, so this filter makes the work run
        // once per tick.
        if (event.phase != TickEvent.Phase.END) return;
        TradeFindServer.tick(event.getServer());
        // Passing TradeViewNetwork::send routes outgoing packets through the Transport's canSend
        // check.
        TradeViewServer.INSTANCE.tick(event.getServer(), TradeViewNetwork::send);
    }

    private void join(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // Every player who logs in receives the current unlimited-trades status.
            UnlimitedTradesServer.sendStatus(player.f_8924_, player);
        }
    }

    private void disconnect(PlayerEvent.PlayerLoggedOutEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            TradeFindServer.disconnect(player);
            TradeViewServer.INSTANCE.disconnect(player);
        }
    }

    private void stop(ServerStoppedEvent event) {
        // Static state is cleared so that it does not carry over into a later server started in
        // the same process.
        TradeFindServer.stop();
        TradeViewServer.INSTANCE.stop();
    }
}
