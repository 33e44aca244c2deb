/*
 * Wires the client side into Forge. initialize builds a Transport over TradeViewForge.CHANNEL,
 * sets up the shared client code, the reroll key, the update checker and the config screen
 * factory, then registers event listeners. The static trading field holds the AutoTrade attached
 * to the current screen. Screen init replaces it and screen closing releases it, while key, mouse
 * and start-of-tick events are forwarded to it whenever it is non-null. Login and respawn send the
 * preview setting, and login and logout reset the unlimited-trades state.
 */
package de.rensaza.client;

import de.rensaza.TradeViewForge;
import de.rensaza.TradeViewPacket;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.RegisterClientCommandsEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLPaths;

public final class TradeViewForgeClient {
    private static AutoTrade trading;

    private TradeViewForgeClient() {
    }

    public static void initialize() {
        // The final false argument makes the side preview, not the in-list one, the default
        // position on this loader.
        TradeViewClient.initialize(FMLPaths.CONFIGDIR.get(), new TradeViewClientNetwork.Transport() {
            @Override
            public boolean canSend(ResourceLocation id) {
                // canSend is false without a connection; otherwise it asks whether the remote side
                // has the channel, so no packet goes to a server lacking it.
                final ClientPacketListener connection = Minecraft.m_91087_().m_91403_();
                return connection != null && TradeViewForge.CHANNEL.isRemotePresent(connection.m_104910_());
            }

            @Override
            public void send(TradeViewPacket packet) {
                TradeViewForge.CHANNEL.sendToServer(packet);
            }
        }, false);
        TradeRerollHotkey.create();
        final ModLoadingContext context = ModLoadingContext.get();
        // The update checker gets the loader name, the version of the container with id minecraft
        // and this mod's own version; orElseThrow fails initialisation if that container is
        // absent.
        UpdateChecker.initialize("forge",
                ModList.get().getModContainerById("minecraft").orElseThrow()
                        .getModInfo().getVersion().toString(),
                context.getActiveContainer().getModInfo().getVersion().toString());
        context.registerExtensionPoint(ConfigScreenHandler.ConfigScreenFactory.class,
                () -> new ConfigScreenHandler.ConfigScreenFactory(
                        (minecraft, parent) -> new TradeViewSettingsScreen(parent)));
        // registerKeys is added to the mod event bus, where RegisterKeyMappingsEvent is fired; the
        // other listeners are added to the main Forge bus.
        FMLJavaModLoadingContext.get().getModEventBus().addListener(TradeViewForgeClient::registerKeys);
        MinecraftForge.EVENT_BUS.addListener(TradeViewForgeClient::join);
        MinecraftForge.EVENT_BUS.addListener(TradeViewForgeClient::respawn);
        MinecraftForge.EVENT_BUS.addListener(TradeViewForgeClient::leave);
        MinecraftForge.EVENT_BUS.addListener(TradeViewForgeClient::registerCommands);
        MinecraftForge.EVENT_BUS.addListener(TradeViewForgeClient::screenInit);
        MinecraftForge.EVENT_BUS.addListener(TradeViewForgeClient::keyPressed);
        MinecraftForge.EVENT_BUS.addListener(TradeViewForgeClient::keyReleased);
        MinecraftForge.EVENT_BUS.addListener(TradeViewForgeClient::mouseClicked);
        MinecraftForge.EVENT_BUS.addListener(TradeViewForgeClient::screenClosing);
        MinecraftForge.EVENT_BUS.addListener(TradeViewForgeClient::tick);
    }

    private static void registerKeys(RegisterKeyMappingsEvent event) {
        event.register(TradeRerollHotkey.KEY);
    }

    private static void join(ClientPlayerNetworkEvent.LoggingIn event) {
        // Unlimited-trades state is cleared first, so values from a previous server are not shown
        // for the new one.
        UnlimitedTradesClient.reset();
        TradeViewClient.sendSettings();
        final Minecraft client = Minecraft.m_91087_();
        UpdateChecker.joined(client, client.m_91403_());
    }

    /**
     * A respawn gives the server a new player object, which gets the settings again.
     */
    private static void respawn(ClientPlayerNetworkEvent.Clone event) {
        TradeViewClient.sendSettings();
    }

    private static void leave(ClientPlayerNetworkEvent.LoggingOut event) {
        UnlimitedTradesClient.reset();
        TradeFindClient.disconnect();
    }

    private static void registerCommands(RegisterClientCommandsEvent event) {
        event.getDispatcher().register(TradeViewCommands.create(event.getBuildContext(),
                (source, message) -> source.m_288197_(() -> message, false)));
    }

    private static void screenInit(ScreenEvent.Init.Post event) {
        // Any previous AutoTrade is released before attaching, so at most one is live. attach
        // returns null for screens it does not take, and TradeFindClient is told only when one was
        // attached.
        if (trading != null) {
            trading.removed();
        }
        trading = AutoTrade.attach(Minecraft.m_91087_(), event.getScreen());
        if (trading != null) {
            TradeFindClient.screenInitialized(event.getScreen());
        }
    }

    private static void keyPressed(ScreenEvent.KeyPressed.Pre event) {
        // Short-circuit evaluation means the reroll hotkey is only checked when AutoTrade did not
        // consume the key; either one consuming it cancels the event.
        if ((trading != null && trading.keyPressed(event.getKeyCode(), event.getModifiers()))
                || TradeRerollHotkey.keyPressed(Minecraft.m_91087_(), event.getScreen(),
                        event.getKeyCode(), event.getScanCode())) {
            event.setCanceled(true);
        }
    }

    private static void keyReleased(ScreenEvent.KeyReleased.Pre event) {
        if (trading != null) {
            trading.keyReleased(event.getKeyCode());
        }
    }

    private static void mouseClicked(ScreenEvent.MouseButtonPressed.Pre event) {
        if (trading != null) {
            trading.mouseClicked();
        }
    }

    private static void screenClosing(ScreenEvent.Closing event) {
        if (trading == null) {
            return;
        }
        trading.removed();
        trading = null;
    }

    private static void tick(TickEvent.ClientTickEvent event) {
        // In the START phase only AutoTrade ticks, and TradeFindClient runs in the other phase, so
        // each runs once per client tick.
        if (event.phase == TickEvent.Phase.START) {
            if (trading != null) {
                trading.tick();
            }
            return;
        }
        TradeFindClient.tick(Minecraft.m_91087_());
    }
}
