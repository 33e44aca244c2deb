// Stand-in for Forge 1.20.1.
package net.minecraftforge.fml;

import java.util.*;

public class ModList {
    private static final ModList INSTANCE = new ModList();
    public Map<String, ModContainer> mods;
    public static ModList get() { return INSTANCE; }
    public Optional<ModContainer> getModContainerById(String id) { return Optional.ofNullable(mods.get(id)); }
}
