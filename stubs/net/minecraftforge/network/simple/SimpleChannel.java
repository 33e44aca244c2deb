// Stand-in for Forge 1.20.1.
package net.minecraftforge.network.simple;

import java.util.*;
import java.util.function.*;
import net.minecraft.network.*;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraftforge.network.*;

public class SimpleChannel {
    private final net.minecraft.resources.ResourceLocation name;
    private final Map<Class<?>, MessageBuilder<?>> messages = new HashMap<>();
    public SimpleChannel(net.minecraft.resources.ResourceLocation name) { this.name = name; }
    /**
     * Ignores id and direction; messages are keyed by class only.
     */
    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id, NetworkDirection direction) { return new MessageBuilder<>(type); }
    public boolean isRemotePresent(Connection c) { return c.peer.channels.contains(name); }
    public void send(PacketDistributor.PacketTarget target, Object message) { deliver(target.player().f_8906_.f_9742_.peer, message); }

    public void sendToServer(Object message) {
        var listener = net.minecraft.client.Minecraft.m_91087_().m_91403_();
        if (listener != null) deliver(listener.m_104910_().peer, message);
    }

    @SuppressWarnings("unchecked")
    private void deliver(Connection to, Object message) {
        var m = (MessageBuilder<Object>) messages.get(message.getClass());
        if (!to.peer.channels.contains(name)) return;
        var buf = new FriendlyByteBuf();
        m.encoder.accept(message, buf);
        var decoded = m.decoder.apply(buf);
        // Runs the handler at once on this thread, not on the main thread as in Forge, and queues
        // the message if the peer has no listener.
        if (to.listener == null) to.received.add(decoded);
        else m.consumer.accept(decoded, () -> new NetworkEvent.Context(to.listener instanceof ServerGamePacketListenerImpl s ? s.f_9743_ : null));
    }

    public class MessageBuilder<M> {
        BiConsumer<M, FriendlyByteBuf> encoder;
        Function<FriendlyByteBuf, M> decoder;
        BiConsumer<M, Supplier<NetworkEvent.Context>> consumer;
        MessageBuilder(Class<M> type) { messages.put(type, this); }
        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> e) { encoder = e; return this; }
        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> d) { decoder = d; return this; }
        public MessageBuilder<M> consumerMainThread(BiConsumer<M, Supplier<NetworkEvent.Context>> c) { consumer = c; return this; }
        /**
         * Empty; the constructor already registered the message.
         */
        public void add() {}
    }
}
