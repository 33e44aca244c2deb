// Stand-in for Minecraft 1.20.1: item.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;

public class Item {
    public final ResourceLocation id;
    public final int maxStackSize;

    /**
     * Takes an id and stack size, not the game's Properties.
     */
    public Item(ResourceLocation id, int maxStackSize) { this.id = id; this.maxStackSize = maxStackSize; }
    public String toString() { return id.m_135815_(); }
}
