// Stand-in for Minecraft 1.20.1: registry entry key.
package net.minecraft.resources;

public record ResourceKey<T>(ResourceLocation m_135782_) {
    /**
     * Drops the registry name; Minecraft keys keep it.
     */
    public static <T> ResourceKey<T> m_135785_(ResourceKey<? extends net.minecraft.core.Registry<T>> registry, ResourceLocation id) { return new ResourceKey<>(id); }
}
