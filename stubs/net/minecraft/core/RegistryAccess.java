// Stand-in for Minecraft 1.20.1: registries (enchantments only).
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.enchantment.Enchantments;

public class RegistryAccess implements HolderLookup.Provider {
    public static final Frozen BUILTIN = new Frozen();

    @SuppressWarnings("unchecked")
    public <T> Registry<T> m_255025_(ResourceKey<? extends Registry<? extends T>> key) { return (Registry<T>) Enchantments.REGISTRY; }

    public static class Frozen extends RegistryAccess {}
}
