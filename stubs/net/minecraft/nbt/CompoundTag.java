// Stand-in for Minecraft 1.20.1: NBT compound (in memory only; values may be any object).
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag implements Tag {
    public final Map<String, Object> map = new LinkedHashMap<>();

    public static CompoundTag of(Object... pairs) {
        CompoundTag t = new CompoundTag();
        for (int i = 0; i < pairs.length; i += 2) if (pairs[i + 1] != null) t.map.put((String) pairs[i], pairs[i + 1]);
        return t;
    }
    public Tag m_128365_(String k, Tag t) { return map.put(k, t) instanceof Tag old ? old : null; }
    /**
     * Any type other than compound matches any number here; Minecraft compares the exact tag type.
     */
    public boolean m_128425_(String k, int type) { return type == TAG_COMPOUND ? map.get(k) instanceof CompoundTag : map.get(k) instanceof Number; }
    public CompoundTag m_128469_(String k) { return map.get(k) instanceof CompoundTag t ? t : new CompoundTag(); }
    public int m_128451_(String k) { return map.get(k) instanceof Number n ? n.intValue() : 0; }
}
