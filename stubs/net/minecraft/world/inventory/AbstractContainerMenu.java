// Stand-in for Minecraft 1.20.1: container menu.
package net.minecraft.world.inventory;

import java.util.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final int f_38840_;
    public final List<Slot> slots = new ArrayList<>();

    protected AbstractContainerMenu(int id) { f_38840_ = id; }
    public Slot m_38853_(int i) { return slots.get(i); }
    /**
     * Only quick move acts here; the game handles every click type.
     */
    public void m_150399_(int slot, int button, ClickType type, Player p) { if (type == ClickType.QUICK_MOVE) m_7648_(p, slot); }
    public void m_38946_() {}
    public void m_6199_(net.minecraft.world.Container c) {}
    public void m_6877_(Player p) {}
    public abstract ItemStack m_7648_(Player p, int i);
}
