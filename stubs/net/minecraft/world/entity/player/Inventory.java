// Stand-in for Minecraft 1.20.1: player inventory (36 slots).
package net.minecraft.world.entity.player;

import java.util.*;
import net.minecraft.world.item.ItemStack;

public class Inventory implements net.minecraft.world.Container {
    public final Player player;
    /**
     * Holds only the 36 main slots; the game's inventory adds four armor slots and an offhand.
     */
    public final List<ItemStack> items = new ArrayList<>(Collections.nCopies(36, ItemStack.f_41583_));

    public Inventory(Player player) { this.player = player; }
    public List<ItemStack> items() { return items; }
    public boolean m_36054_(ItemStack stack) {
        int before = stack.m_41613_();
        for (int i = 0; i < 72 && !stack.m_41619_(); i++) {
            ItemStack s = items.get(i % 36);
            int n = Math.min(stack.m_41613_(), stack.m_41720_().maxStackSize - s.m_41613_());
            if (i < 36 ? s.m_41619_() || s.m_41720_() != stack.m_41720_() || !s.enchantments.equals(stack.enchantments) : !s.m_41619_()) continue;
            if (i >= 36) { items.set(i - 36, s = stack.m_41777_()); s.setCount(0); }
            s.m_41769_(n);
            stack.m_41774_(n);
        }
        return stack.m_41613_() < before;
    }
}
