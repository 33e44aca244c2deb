// Stand-in for Minecraft 1.20.1: villager.
package net.minecraft.world.entity.npc;

import java.util.*;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.*;
import net.minecraft.world.item.enchantment.*;
import net.minecraft.world.item.trading.*;

public class Villager extends AbstractVillager {
    private VillagerData data = new VillagerData(VillagerType.PLAINS, VillagerProfession.NONE, 1);
    private int f_35362_, timer;

    public Villager(net.minecraft.world.entity.EntityType<? extends Villager> type, net.minecraft.world.level.Level level) { super(type, level); }
    public VillagerData m_7141_() { return data; }
    public void m_34375_(VillagerData d) { if (d.m_35571_() != data.m_35571_()) f_35261_ = null; data = d; }
    public void m_35476_(MerchantOffers offers) { f_35261_ = offers; }
    public int m_7809_() { return f_35362_; }
    public boolean m_7862_() { return true; }
    public Component getDisplayName() { return Component.m_237115_(("entity.minecraft.villager." + data.m_35571_()).toLowerCase().replace(".none", "")); }
    public void startTrading(Player p) { m_35540_(p); m_45301_(p, getDisplayName(), data.m_35576_()); }
    /**
     * Empty here, so reputation and Hero of the Village never change prices; the game applies both
     * before trading.
     */
    private void m_35540_(Player p) {}
    public void m_7189_(Player p) {
        if (m_7962_() != null && p == null) m_6616_().forEach(o -> o.setSpecialPriceDiff(0));
        super.m_7189_(p);
    }
    /**
     * Only raises the level when the timer runs out; the game also grants a short Regeneration
     * effect on level-up.
     */
    public void tick() { if (m_7962_() == null && timer > 0 && --timer == 0) m_35528_(); }
    /**
     * Gives no experience orbs here; the game drops some on each rewarded trade, more when a
     * level-up is due.
     */
    protected void m_8058_(MerchantOffer o) { f_35362_ += o.m_45379_(); if (m_35527_()) timer = 40; }
    private boolean m_35527_() { return data.m_35576_() < 5 && f_35362_ >= new int[]{0, 10, 70, 150, 250}[data.m_35576_()]; }
    private void m_35528_() { m_34375_(data.m_35561_(data.m_35576_() + 1)); m_7604_(); }
    protected void m_7604_() {
        int l = data.m_35576_() - 1;
        Random random = m_9236_().random;
        List<String> list = new ArrayList<>(Arrays.stream(data.m_35571_().trades.split(";")).filter(t -> t.startsWith(l + 1 + " ")).toList());
        while (list.size() > 2) list.remove(random.nextInt(list.size()));
        for (String[] t : list.stream().map(t -> t.split(" ")).toList()) m_6616_().add(t.length > 2
                ? new MerchantOffer(stack(t[1], t[2]), stack(t[3], t[4]), l < 1 ? 16 : 12, new int[]{2, 10, 20, 30, 30}[l], 0.05F) : book(random, l));
    }
    private static MerchantOffer book(Random random, int level) {
        var all = List.copyOf(Enchantments.REGISTRY.byId.values());
        Enchantment e = all.get(random.nextInt(all.size())).m_203334_();
        int l = 1 + random.nextInt(e.m_6586_()), cost = 2 + random.nextInt(5 + l * 10) + 3 * l;
        ItemStack book = new ItemStack(Items.f_42690_);
        book.enchantments.put(e, l);
        return new MerchantOffer(new ItemStack(Items.f_42616_, Math.min(64, e.treasure() ? cost * 2 : cost)), new ItemStack(Items.f_42517_),
                book, 0, 12, new int[]{1, 5, 10, 15, 30}[level], 0.2F, 0);
    }
    private static ItemStack stack(String id, String n) { return new ItemStack(Items.byId(new ResourceLocation(id)), Integer.parseInt(n)); }
    public void m_7380_(CompoundTag tag) {
        tag.map.putAll(CompoundTag.of("Offers", m_6616_().isEmpty() ? null : f_35261_.m_45388_(), "Xp", f_35362_, "VillagerData", data).map);
    }
    public void m_7378_(CompoundTag tag) {
        if (tag.m_128425_("Offers", Tag.TAG_COMPOUND)) f_35261_ = new MerchantOffers(tag.m_128469_("Offers"));
        if (tag.map.get("VillagerData") instanceof VillagerData d) data = d;
        f_35362_ = tag.m_128451_("Xp");
    }
}
