// Stand-in for Minecraft 1.20.1: the villager trade screen.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ServerboundSelectTradePacket;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.MerchantMenu;

/**
 * Shows up to seven trades from a scroll offset, with buttons that select a trade and send its
 * index to the server; the mouse wheel and dragging move that offset.
 */
public class MerchantScreen extends AbstractContainerScreen<MerchantMenu> {
    private int f_99117_;
    int f_99119_;
    private boolean dragging;

    public MerchantScreen(MerchantMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        f_97726_ = 276;
    }

    private void m_99200_() {
        f_97732_.m_40063_(f_99117_);
        f_97732_.m_40072_(f_99117_);
        f_96541_.m_91403_().m_104955_(new ServerboundSelectTradePacket(f_99117_));
    }

    protected void m_7856_() {
        super.m_7856_();
        for (int n = 0; n < 7; n++)
            m_142416_(new TradeOfferButton(f_97735_ + 5, f_97736_ + 18 + 20 * n, n, b -> {
                f_99117_ = ((TradeOfferButton) b).index + f_99119_;
                m_99200_();
            }));
    }

    protected void m_7286_(GuiGraphics g, float pt, int mx, int my) {
        int i = (this.f_96543_ - f_97726_) / 2;
        // Fills a flat grey rectangle where Minecraft draws the trade screen texture, and no
        // scroll bar is drawn.
        g.m_280509_(i, f_97736_, i + f_97726_, f_97736_ + f_97727_, 0xFFC6C6C6);
    }

    public void m_88315_(GuiGraphics g, int mx, int my, float pt) {
        m_280273_(g);
        super.m_88315_(g, mx, my, pt);
        int i = (this.f_96543_ - f_97726_) / 2;
        Component title = f_96539_.m_6881_().m_130946_(" - ").m_7220_(Component.m_237115_("merchant.level." + f_97732_.m_40071_()));
        g.m_280430_(f_96547_, title, i + 187 - f_96547_.m_92852_(title) / 2, f_97736_ + 6, 0x404040);
        var offers = f_97732_.m_40075_();
        for (int n = f_99119_; n < offers.size() && n < f_99119_ + 7; n++) {
            var offer = offers.get(n);
            int y = f_97736_ + 19 + 20 * (n - f_99119_);
            g.m_280203_(offer.m_45358_(), i + 10, y);
            g.m_280203_(offer.m_45364_(), i + 40, y);
            g.m_280488_(f_96547_, offer.m_45380_() ? "\u2717" : "\u2192", i + 60, y + 4, -1);
            g.m_280203_(offer.m_45368_(), i + 73, y);
        }
        for (var c : children) if (c instanceof TradeOfferButton b) b.f_93624_ = b.index < offers.size();
    }

    public boolean m_6050_(double x, double y, double delta) {
        int size = f_97732_.m_40075_().size();
        if (size > 7) f_99119_ = Math.max(0, Math.min(size - 7, (int) (f_99119_ - delta)));
        return true;
    }

    public boolean m_7979_(double x, double y, int button, double dx, double dy) {
        if (!dragging) return super.m_7979_(x, y, button, dx, dy);
        int max = f_97732_.m_40075_().size() - 7;
        f_99119_ = Math.max(0, Math.min(max, (int) ((y - f_97736_ - 31.5) / 112 * max + 0.5)));
        return true;
    }

    public boolean m_6375_(double x, double y, int button) {
        int i = (this.f_96543_ - f_97726_) / 2;
        dragging = f_97732_.m_40075_().size() > 7 && x > i + 94 && x < i + 100 && y > f_97736_ + 18 && y <= f_97736_ + 158;
        return super.m_6375_(x, y, button);
    }

    public static class TradeOfferButton extends Button {
        final int index;

        public TradeOfferButton(int x, int y, int index, OnPress onPress) {
            super(x, y, 88, 20, Component.m_237119_(), onPress);
            this.index = index;
            f_93624_ = false;
        }
    }
}
