// Stand-in for Minecraft 1.20.1: item enchantments.
package net.minecraft.world.item.enchantment;

import java.util.*;
import net.minecraft.world.item.ItemStack;

public class EnchantmentHelper {
    public static Map<Enchantment, Integer> m_44831_(ItemStack s) { return new LinkedHashMap<>(s.enchantments); }
}
