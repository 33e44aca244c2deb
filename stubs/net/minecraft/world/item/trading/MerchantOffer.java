// Stand-in for Minecraft 1.20.1: one trade.
package net.minecraft.world.item.trading;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public class MerchantOffer {
    private final ItemStack costA, costB, result;
    private int f_45313_;
    private final int f_45314_;
    int f_45316_, f_45317_;
    final int xp;
    final float mul;

    public MerchantOffer(CompoundTag t) {
        this((ItemStack) t.map.get("buy"), (ItemStack) t.map.get("buyB"), (ItemStack) t.map.get("sell"), t.m_128451_("uses"), t.m_128451_("maxUses"),
                t.m_128451_("xp"), (Float) t.map.get("priceMultiplier"), t.m_128451_("demand"));
        f_45316_ = t.m_128451_("specialPrice");
    }
    public MerchantOffer(ItemStack a, ItemStack r, int max, int xp, float mul) { this(a, ItemStack.f_41583_, r, 0, max, xp, mul, 0); }
    /**
     * Has no reward-experience flag; the game's offers carry one.
     */
    public MerchantOffer(ItemStack a, ItemStack b, ItemStack r, int uses, int max, int xp, float mul, int demand) {
        costA = a; costB = b; result = r; f_45313_ = uses; f_45314_ = max; this.xp = xp; this.mul = mul; f_45317_ = demand;
    }
    public ItemStack m_45352_() { return costA; }
    public ItemStack m_45358_() {
        ItemStack cost = costA.m_41777_();
        cost.setCount(net.minecraft.util.Mth.m_14045_(cost.m_41613_() + Math.max(0, (int) (cost.m_41613_() * f_45317_ * mul)) + f_45316_, 1, cost.m_41720_().maxStackSize));
        return cost;
    }
    public ItemStack m_45364_() { return costB; }
    public ItemStack m_45368_() { return result; }
    public void m_45369_() { f_45317_ = f_45317_ + this.f_45313_ - (f_45314_ - this.f_45313_); }
    public int m_45371_() { return f_45313_; }
    public int m_45373_() { return f_45314_; }
    public void m_45374_() { f_45313_++; }
    public int m_45379_() { return xp; }
    public boolean m_45380_() { return f_45313_ >= f_45314_; }
    public void setSpecialPriceDiff(int diff) { f_45316_ = diff; }
    public void setToOutOfStock() { f_45313_ = f_45314_; }
    /**
     * Stores stacks as objects; the game saves each stack as its own compound tag.
     */
    public CompoundTag m_45384_() {
        return CompoundTag.of("buy", costA, "buyB", costB, "sell", result, "uses", f_45313_, "maxUses", f_45314_,
                "xp", xp, "priceMultiplier", mul, "specialPrice", f_45316_, "demand", f_45317_);
    }
    /**
     * Matches item and count only; the game also compares the cost's tag data and ignores damage.
     */
    private static boolean pays(ItemStack s, ItemStack cost) { return cost.m_41619_() ? s.m_41619_() : s.m_150930_(cost.m_41720_()) && s.m_41613_() >= cost.m_41613_(); }
    public boolean m_45355_(ItemStack a, ItemStack b) { return pays(a, m_45358_()) && pays(b, costB); }
    public boolean m_45361_(ItemStack a, ItemStack b) {
        if (!m_45355_(a, b)) return false;
        a.m_41774_(m_45358_().m_41613_());
        b.m_41774_(costB.m_41613_());
        return true;
    }
}
