// Stand-in for Minecraft 1.20.1: enchantments.
package net.minecraft.world.item.enchantment;

import net.minecraft.resources.ResourceLocation;

public class Enchantments {
    public static final net.minecraft.core.Registry<Enchantment> REGISTRY = new net.minecraft.core.Registry<>();
    /**
     * Eight enchantments only, mending the sole treasure one; the game has far more.
     */
    public static final Enchantment f_44962_ = reg("mending1");

    static {
        for (String e : "sharpness5 efficiency5 unbreaking3 protection4 fortune3 silk_touch1 looting3".split(" ")) reg(e);
    }

    private static Enchantment reg(String e) {
        String id = e.substring(0, e.length() - 1);
        return REGISTRY.register(id, new Enchantment(new ResourceLocation(id), e.charAt(e.length() - 1) - '0', id.equals("mending")));
    }
}
