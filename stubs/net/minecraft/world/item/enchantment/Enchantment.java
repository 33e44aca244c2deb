// Stand-in for Minecraft 1.20.1: enchantment.
package net.minecraft.world.item.enchantment;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.*;
import net.minecraft.resources.ResourceLocation;

public record Enchantment(ResourceLocation id, int m_6586_, boolean treasure) {
    public Component m_44700_(int level) {
        // Always gray here; the game colours curses red.
        MutableComponent c = Component.m_237115_("enchantment." + id.m_135827_() + "." + id.m_135815_()).m_130940_(ChatFormatting.GRAY);
        return level == 1 && m_6586_ == 1 ? c : c.m_130946_(" ").m_7220_(Component.m_237115_("enchantment.level." + level));
    }
}
