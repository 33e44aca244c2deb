// Stand-in for Minecraft 1.20.1 (commands).
package net.minecraft.commands;

import net.minecraft.core.*;

public interface CommandBuildContext {
    <T> HolderLookup.RegistryLookup<T> m_255025_(net.minecraft.resources.ResourceKey<? extends Registry<? extends T>> key);
    static CommandBuildContext of(HolderLookup.Provider p) { return p::m_255025_; }
}
