// Stand-in for Minecraft 1.20.1: item container.
package net.minecraft.world;

import java.util.List;
import net.minecraft.world.item.*;

public interface Container {
    List<ItemStack> items();

    default int m_18947_(Item item) { return items().stream().filter(s -> s.m_150930_(item)).mapToInt(ItemStack::m_41613_).sum(); }
}
