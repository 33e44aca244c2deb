// Stand-in for Forge 1.20.1.
package net.minecraftforge.network;

import java.util.*;
import java.util.function.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.simple.SimpleChannel;

public class NetworkRegistry {
    public static final Set<ResourceLocation> CHANNELS = new HashSet<>();

    public static SimpleChannel newSimpleChannel(ResourceLocation name, Supplier<String> version, Predicate<String> client,
            Predicate<String> server) {
        CHANNELS.add(name);
        return new SimpleChannel(name);
    }

    /**
     * Accepts any version here, unlike Forge.
     */
    public static Predicate<String> acceptMissingOr(String version) { return v -> true; }
}
