// Stand-in for Minecraft 1.20.1 (commands).
package net.minecraft.commands;

import java.util.function.*;
import net.minecraft.network.chat.Component;

public record CommandSourceStack(Consumer<Component> feedback) {
    /**
     * broadcastToAdmins is ignored here; Minecraft also tells operators.
     */
    public void m_288197_(Supplier<Component> message, boolean broadcastToAdmins) { feedback.accept(message.get()); }
}
