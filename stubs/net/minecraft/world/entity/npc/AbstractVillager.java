// Stand-in for Minecraft 1.20.1: trading mob.
package net.minecraft.world.entity.npc;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.trading.*;

public abstract class AbstractVillager extends Entity implements Merchant {
    private Player f_35263_;
    protected MerchantOffers f_35261_;
    private int age;

    public AbstractVillager(EntityType<? extends AbstractVillager> type, net.minecraft.world.level.Level level) { super(level); }
    public void setAge(int age) { this.age = age; }
    public boolean m_6162_() { return age < 0; }
    public Player m_7962_() { return f_35263_; }
    public void m_7189_(Player p) { f_35263_ = p; }
    public MerchantOffers m_6616_() {
        if (f_35261_ == null) { f_35261_ = new MerchantOffers(); m_7604_(); }
        return f_35261_;
    }
    /**
     * Only counts the use and rewards; the game also fires the trade advancement trigger.
     */
    public void m_6996_(MerchantOffer o) { o.m_45374_(); m_8058_(o); }
    protected abstract void m_8058_(MerchantOffer o);
    protected abstract void m_7604_();
}
