// Stand-in for Minecraft 1.20.1: player.
package net.minecraft.world.entity.player;

import java.util.OptionalInt;
import net.minecraft.world.inventory.*;

public class Player extends net.minecraft.world.entity.Entity {
    public final String name;
    private final Inventory inventory = new Inventory(this);
    public final InventoryMenu f_36095_ = new InventoryMenu();
    public AbstractContainerMenu f_36096_ = f_36095_;

    /**
     * Takes a plain name; the game's constructor takes a position, rotation and game profile.
     */
    public Player(net.minecraft.world.level.Level level, String name) { super(level); this.name = name; }
    public Inventory m_150109_() { return inventory; }
    public void m_6915_() { f_36096_ = f_36095_; }
    public OptionalInt m_5893_(net.minecraft.world.MenuProvider provider) { return OptionalInt.empty(); }
    public void m_7662_(int id, net.minecraft.world.item.trading.MerchantOffers o, int level, int xp, boolean bar, boolean restock) {}
    public void m_5661_(net.minecraft.network.chat.Component c, boolean actionBar) {}
}
