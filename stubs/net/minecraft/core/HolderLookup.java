// Stand-in for Minecraft 1.20.1: registry lookups.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

public interface HolderLookup<T> {
    java.util.Optional<Holder.Reference<T>> m_254902_(ResourceKey<T> key);
    interface Provider {
        <T> RegistryLookup<T> m_255025_(ResourceKey<? extends Registry<? extends T>> key);
    }

    interface RegistryLookup<T> extends HolderLookup<T> {}
}
