// Stand-in for Minecraft 1.20.1: trading menu (slots 0, 1 pay, 2 result, 3..38 inventory).
package net.minecraft.world.inventory;

import java.util.*;
import net.minecraft.world.Container;
import net.minecraft.world.entity.npc.ClientSideMerchant;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.*;

public class MerchantMenu extends AbstractContainerMenu {
    private final Merchant f_40027_;
    private final List<ItemStack> trade = new ArrayList<>(Collections.nCopies(3, ItemStack.f_41583_));
    private final Container container = () -> trade;
    private final Inventory inv;
    private MerchantOffer active;
    private int hint, level;
    private boolean bar;

    public MerchantMenu(int id, Inventory inv) { this(id, inv, new ClientSideMerchant(inv.player)); }
    public MerchantMenu(int id, Inventory inv, Merchant trader) {
        super(id);
        f_40027_ = trader;
        this.inv = inv;
        for (int i = 0; i < 39; i++) slots.add(new Slot(i < 3 ? container : inv, i < 3 ? i : (i + 6) % 36));
    }
    public void m_40048_(boolean b) { bar = b; }
    public boolean m_40076_() { return bar; }
    public void m_40063_(int i) { hint = i; }
    public int m_40065_() { return f_40027_.m_7809_(); }
    public void m_40066_(int xp) { if (f_40027_ instanceof ClientSideMerchant c) c.overrideXp(xp); }
    public int m_40071_() { return level; }
    public void m_40069_(int l) { level = l; }
    /**
     * Drops the flag; the game's menu stores it.
     */
    public void m_40058_(boolean b) {}
    public void m_40046_(MerchantOffers o) { if (f_40027_ instanceof ClientSideMerchant c) c.overrideOffers(o); }
    public MerchantOffers m_40075_() { return f_40027_.m_6616_(); }
    public void m_6199_(Container c) {
        // Tries only the hinted offer; the game falls back to any offer the payment satisfies.
        MerchantOffer o = hint >= 0 && hint < m_40075_().size() ? m_40075_().get(hint) : null;
        active = o != null && !o.m_45380_() && o.m_45355_(trade.get(0), trade.get(1)) ? o : null;
        trade.set(2, active == null ? ItemStack.f_41583_ : active.m_45368_().m_41777_());
    }
    public void m_40072_(int i) {
        if (i >= 0 && i < m_40075_().size()) {
            inv.m_36054_(trade.get(0));
            inv.m_36054_(trade.get(1));
            MerchantOffer o = m_40075_().get(i);
            if (trade.get(0).m_41619_() && trade.get(1).m_41619_() && !o.m_45380_()) { pay(0, o.m_45358_()); pay(1, o.m_45364_()); }
        }
        m_6199_(container);
    }
    /**
     * Takes exactly the cost, or nothing if the inventory is short; the game fills the slot up to
     * a full stack.
     */
    private void pay(int slot, ItemStack cost) {
        int n = cost.m_41613_();
        if (cost.m_41619_() || inv.m_18947_(cost.m_41720_()) < n) return;
        for (ItemStack s : inv.items) { int k = s.m_150930_(cost.m_41720_()) ? Math.min(n, s.m_41613_()) : 0; s.m_41774_(k); n -= k; }
        trade.set(slot, cost.m_41777_());
    }
    public ItemStack m_7648_(Player p, int i) {
        ItemStack result = trade.get(2), taken = result.m_41777_();
        if (i != 2 || result.m_41619_() || active == null || !active.m_45361_(trade.get(0), trade.get(1))) return ItemStack.f_41583_;
        inv.m_36054_(result);
        f_40027_.m_6996_(active);
        m_40072_(hint);
        return taken;
    }
    /**
     * Leftovers that don't fit stay behind here; the game drops them.
     */
    public void m_6877_(Player p) { f_40027_.m_7189_(null); inv.m_36054_(trade.get(0)); inv.m_36054_(trade.get(1)); }
}
