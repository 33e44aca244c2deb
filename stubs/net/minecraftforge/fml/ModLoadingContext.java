// Stand-in for Forge 1.20.1.
package net.minecraftforge.fml;

import java.util.*;
import java.util.function.Supplier;

public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();
    public ModContainer active;
    private final Map<Class<?>, Supplier<?>> extensions = new HashMap<>();
    public static ModLoadingContext get() { return INSTANCE; }
    public ModContainer getActiveContainer() { return active; }
    public <T> void registerExtensionPoint(Class<T> type, Supplier<T> e) { extensions.put(type, e); }
    public <T> T getExtension(Class<T> type) { return type.cast(extensions.get(type).get()); }
}
