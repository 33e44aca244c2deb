// Stand-in for Minecraft 1.20.1: registry (a class here).
package net.minecraft.core;

import java.util.*;
import net.minecraft.resources.*;

/**
 * A class here, while Minecraft's Registry is an interface.
 */
public class Registry<T> implements HolderLookup.RegistryLookup<T> {
    public final Map<ResourceLocation, Holder.Reference<T>> byId = new LinkedHashMap<>();

    public T register(String id, T value) {
        ResourceLocation rl = new ResourceLocation(id);
        byId.put(rl, new Holder.Reference<>(new ResourceKey<>(rl), value));
        return value;
    }
    public T get(ResourceLocation id) { return byId.containsKey(id) ? byId.get(id).m_203334_() : null; }
    public Optional<Holder.Reference<T>> m_254902_(ResourceKey<T> k) { return Optional.ofNullable(byId.get(k.m_135782_())); }
}
