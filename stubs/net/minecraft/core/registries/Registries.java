// Stand-in for Minecraft 1.20.1: registry keys.
package net.minecraft.core.registries;

import net.minecraft.resources.*;

public class Registries {
    public static final ResourceKey<net.minecraft.core.Registry<net.minecraft.world.item.enchantment.Enchantment>> f_256762_ = new ResourceKey<>(new ResourceLocation("enchantment"));
}
