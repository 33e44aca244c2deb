// Stand-in for Minecraft 1.20.1: items (those the trades use).
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;

public class Items {
    private static final net.minecraft.core.Registry<Item> REGISTRY = new net.minecraft.core.Registry<>();
    public static final Item AIR = reg("air"), f_42616_ = reg("emerald"), f_42517_ = reg("book"), f_42690_ = reg("enchanted_book");

    static {
        for (String id : "paper bookshelf lantern ink_sac glass writable_book compass clock name_tag wheat potato bread pumpkin apple cake".split(" ")) reg(id);
    }

    private static Item reg(String id) { return REGISTRY.register(id, new Item(new ResourceLocation(id), id.endsWith("_book") || id.equals("cake") ? 1 : 64)); }
    /**
     * Unknown ids give null; Minecraft's item registry gives air.
     */
    public static Item byId(ResourceLocation id) { return REGISTRY.get(id); }
}
