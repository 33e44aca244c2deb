// Stand-in for Minecraft 1.20.1: player's own menu (no slots here).
package net.minecraft.world.inventory;

import net.minecraft.world.item.ItemStack;

public class InventoryMenu extends AbstractContainerMenu {
    public InventoryMenu() { super(0); }
    /**
     * Always returns empty and moves nothing, unlike the game's quick move.
     */
    public ItemStack m_7648_(net.minecraft.world.entity.player.Player p, int i) { return ItemStack.f_41583_; }
}
