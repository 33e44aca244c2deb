// Stand-in for Minecraft 1.20.1: item stack (enchantments as a map, no NBT).
package net.minecraft.world.item;

import java.util.*;
import net.minecraft.world.item.enchantment.Enchantment;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack(Items.AIR, 0);
    private final Item item;
    private int count;
    public Map<Enchantment, Integer> enchantments = new LinkedHashMap<>();

    public ItemStack(Item item) { this(item, 1); }
    public ItemStack(Item item, int count) { this.item = item == null ? Items.AIR : item; this.count = count; }
    public boolean m_41619_() { return this == f_41583_ || item == Items.AIR || count <= 0; }
    public boolean m_150930_(Item i) { return m_41720_() == i; }
    public Item m_41720_() { return m_41619_() ? Items.AIR : item; }
    public int m_41613_() { return m_41619_() ? 0 : count; }
    public void setCount(int n) { count = n; }
    public void m_41769_(int n) { count += n; }
    public void m_41774_(int n) { count -= n; }
    public ItemStack m_41777_() {
        if (m_41619_()) return f_41583_;
        ItemStack s = new ItemStack(item, count);
        s.enchantments.putAll(enchantments);
        return s;
    }
    /**
     * Appends enchantment names, which the game's stack string omits.
     */
    public String toString() {
        List<String> names = enchantments.entrySet().stream().map(e -> e.getKey().m_44700_(e.getValue()).getString()).toList();
        return m_41613_() + " " + m_41720_() + (names.isEmpty() ? "" : names.toString());
    }
}
