// Stand-in host: boots the mod as Forge would; server and client share this JVM.
package host;

import static net.minecraftforge.event.TickEvent.Phase.*;

import com.mojang.brigadier.CommandDispatcher;
import java.nio.file.Path;
import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.*;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.commands.*;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.Connection;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.npc.*;
import net.minecraftforge.client.event.*;
import net.minecraftforge.event.TickEvent.*;
import net.minecraftforge.event.entity.player.PlayerEvent.*;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.*;
import net.minecraftforge.fml.loading.FMLPaths;

public final class Host {
    private static final IEventBus BUS = net.minecraftforge.common.MinecraftForge.EVENT_BUS;
    public final IntegratedServer server = new IntegratedServer();
    public final ServerLevel level = server.overworld();
    public final Minecraft client = new Minecraft();
    public final CommandDispatcher<CommandSourceStack> commands = new CommandDispatcher<>();
    public ServerPlayer player;
    public final Object mod;
    private final boolean serverHasMod;

    private Host(Path configDir, boolean singleplayer, boolean serverHasMod, boolean operator) throws ReflectiveOperationException {
        this.serverHasMod = serverHasMod;
        var toml = new Scanner(Host.class.getResourceAsStream("/META-INF/mods.toml")).useDelimiter("\\A").next();
        var modId = toml(toml, "modId");
        configDir.toFile().mkdirs();
        FMLPaths.CONFIGDIR.set(configDir);
        BUS.clear();
        IEventBus modBus = net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext.get().modBus = new IEventBus();
        var container = container(toml(toml, "version"));
        ModList.get().mods = Map.of(modId, container, "minecraft", container("1.20.1"));
        ModLoadingContext.get().active = container;
        var type = Class.forName("de.rensaza.TradeViewForge");
        if (!modId.equals(type.getAnnotation(net.minecraftforge.fml.common.Mod.class).value())) throw new IllegalStateException(modId);
        mod = type.getConstructor().newInstance();
        // RegisterKeyMappingsEvent is the only event posted on the mod bus; Forge's own loading
        // also fires lifecycle events such as FMLCommonSetupEvent and FMLClientSetupEvent, so
        // handlers for those never run here.
        modBus.post(new RegisterKeyMappingsEvent());
        var connection = new Connection();
        var listener = new ClientPacketListener(client, connection, RegistryAccess.BUILTIN);
        client.f_91073_ = new ClientLevel();
        client.f_91074_ = new net.minecraft.client.player.LocalPlayer(client, client.f_91073_, listener);
        client.f_91072_ = new MultiPlayerGameMode(client, listener);
        client.singleplayerServer = singleplayer ? server : null;
        client.localServer = singleplayer;
        player = join("Player", operator ? 4 : 0, connection);
        BUS.post(new ClientPlayerNetworkEvent.LoggingIn());
        BUS.post(new RegisterClientCommandsEvent(commands, CommandBuildContext.of(RegistryAccess.BUILTIN)));
    }

    public static Host start(Path configDir) { return start(configDir, true, true, true); }

    public static Host start(Path configDir, boolean singleplayer, boolean serverHasMod, boolean operator) {
        try {
            return new Host(configDir, singleplayer, serverHasMod, operator);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String toml(String text, String key) { return text.replaceAll("(?s).*?\\b" + key + "\\s*=\\s*\"(.*?)\".*", "$1"); }

    private static ModContainer container(String v) { return new ModContainer(() -> new org.apache.maven.artifact.versioning.DefaultArtifactVersion(v)); }

    private ServerPlayer join(String name, int permissionLevel, Connection client) {
        var p = new ServerPlayer(server, level, name);
        p.permissionLevel = permissionLevel;
        var s = new Connection();
        client.peer = s;
        s.peer = client;
        client.channels.addAll(net.minecraftforge.network.NetworkRegistry.CHANNELS);
        if (serverHasMod) s.channels.addAll(client.channels);
        new net.minecraft.server.network.ServerGamePacketListenerImpl(server, s, p);
        BUS.post(new PlayerLoggedInEvent(p));
        return p;
    }

    public ServerPlayer addPlayer(String name, int permissionLevel) { return join(name, permissionLevel, new Connection()); }

    public Villager librarian() {
        var villager = new Villager(net.minecraft.world.entity.EntityType.f_20492_, level);
        villager.m_34375_(new VillagerData(VillagerType.PLAINS, VillagerProfession.LIBRARIAN, 1));
        level.addFreshEntity(villager);
        return villager;
    }

    public void open(Villager villager) { villager.startTrading(player); }

    /**
     * Server and client tick one after the other on the calling thread, whereas the game runs the
     * integrated server on its own thread, so no server tick here ever overlaps a client tick.
     */
    public void tick() {
        BUS.post(new ServerTickEvent(START, server));
        server.tickServer();
        BUS.post(new ServerTickEvent(END, server));
        BUS.post(new ClientTickEvent(START));
        client.tick();
        BUS.post(new ClientTickEvent(END));
        client.render(0, 0);
    }

    public void tick(int n) { for (int i = 0; i < n; i++) tick(); }

    public int command(String input) throws com.mojang.brigadier.exceptions.CommandSyntaxException {
        return commands.execute(input.replaceFirst("^/", ""), new CommandSourceStack(client.f_91065_.m_93076_()::m_93785_));
    }

    /**
     * As the game's respawn: a new server player on the same connection, and the client is told.
     */
    public void respawn() {
        var old = player;
        player = new ServerPlayer(server, level, old.name);
        player.permissionLevel = old.permissionLevel;
        server.m_6846_().players.remove(old);
        new net.minecraft.server.network.ServerGamePacketListenerImpl(server, old.f_8906_.f_9742_, player);
        BUS.post(new ClientPlayerNetworkEvent.Clone());
    }

    public void logout() {
        BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        player.disconnected = true;
        BUS.post(new PlayerLoggedOutEvent(player));
        client.f_91074_ = null;
    }

    /**
     * Only ServerStoppedEvent is posted; the ServerStoppingEvent and player logout events that a
     * real shutdown fires first are not sent, so call logout() beforehand where those are needed.
     */
    public void stop() { BUS.post(new net.minecraftforge.event.server.ServerStoppedEvent(server)); }
}
