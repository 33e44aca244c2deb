// Stand-in for Minecraft 1.20.1 (commands).
package net.minecraft.commands.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.core.*;
import net.minecraft.resources.*;

public record ResourceArgument<T>(CommandBuildContext context, ResourceKey<? extends Registry<T>> registry)
        implements com.mojang.brigadier.arguments.ArgumentType<Holder.Reference<T>> {
    public static <T> ResourceArgument<T> m_247102_(CommandBuildContext c, ResourceKey<? extends Registry<T>> r) { return new ResourceArgument<>(c, r); }

    public Holder.Reference<T> parse(String word) throws CommandSyntaxException {
        ResourceLocation id = ResourceLocation.m_135820_(word);
        return (id == null ? java.util.Optional.<Holder.Reference<T>>empty() : context.<T>m_255025_(registry).m_254902_(ResourceKey.m_135785_(registry, id)))
                .orElseThrow(() -> new CommandSyntaxException("Can't find element '" + (id == null ? word : id) + "'"));
    }
}
