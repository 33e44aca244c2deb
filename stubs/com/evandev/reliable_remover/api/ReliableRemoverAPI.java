// Stand-in for Reliable Remover: blocks the item ids in -Dreliable_remover.blocked.
package com.evandev.reliable_remover.api;

public final class ReliableRemoverAPI {
    public static boolean isTradeBlocked(net.minecraft.world.item.ItemStack stack) {
        for (String id : System.getProperty("reliable_remover.blocked", "").split(",")) {
            if (stack.m_41720_().id.equals(net.minecraft.resources.ResourceLocation.m_135820_(id.trim()))) return true;
        }
        return false;
    }
}
