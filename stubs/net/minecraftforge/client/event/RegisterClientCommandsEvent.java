// Stand-in for Forge 1.20.1.
package net.minecraftforge.client.event;

import com.mojang.brigadier.CommandDispatcher;
import net.minecraft.commands.*;

public class RegisterClientCommandsEvent extends net.minecraftforge.eventbus.api.Event {
    private final CommandDispatcher<CommandSourceStack> dispatcher;
    private final CommandBuildContext context;
    public RegisterClientCommandsEvent(CommandDispatcher<CommandSourceStack> d, CommandBuildContext c) { dispatcher = d; context = c; }
    public CommandDispatcher<CommandSourceStack> getDispatcher() { return dispatcher; }
    public CommandBuildContext getBuildContext() { return context; }
}
