// Stand-in for Minecraft 1.20.1: menu slot.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Slot {
    public final Container f_40218_;
    public final int index;

    /**
     * No screen position, unlike the game's slot.
     */
    public Slot(Container container, int index) { f_40218_ = container; this.index = index; }
    public ItemStack m_7993_() { return f_40218_.items().get(index); }
}
