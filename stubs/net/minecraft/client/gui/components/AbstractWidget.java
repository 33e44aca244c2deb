// Stand-in for Minecraft 1.20.1: a clickable widget.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget implements Renderable, GuiEventListener {
    private int x, y;
    protected int width, height;
    private Component message;
    private Tooltip tooltip;
    protected boolean f_93622_;
    public boolean f_93623_ = true, f_93624_ = true;

    public AbstractWidget(int x, int y, int w, int h, Component m) {
        m_264152_(x, y);
        width = w;
        height = h;
        message = m;
    }

    public abstract void onPress();

    /**
     * No tooltip is ever drawn here, whereas the game shows a widget's tooltip while it is
     * hovered.
     */
    public void m_88315_(GuiGraphics g, int mx, int my, float pt) {
        if (!f_93624_) return;
        f_93622_ = inside(mx, my);
        g.drawn.add("button " + x + "," + y + " \"" + message.getString() + "\"");
    }

    /**
     * No click sound is played, unlike the game.
     */
    public boolean m_6375_(double mx, double my, int button) {
        if (!f_93623_ || !f_93624_ || button != 0 || !inside(mx, my)) return false;
        onPress();
        return true;
    }

    private boolean inside(double mx, double my) { return mx >= x && my >= y && mx < x + width && my < y + height; }

    public Component getMessage() { return message; }
    public void m_93666_(Component message) { this.message = message; }
    public Tooltip getTooltip() { return tooltip; }
    public void m_257544_(Tooltip tooltip) { this.tooltip = tooltip; }
    public int m_252754_() { return x; }
    public int m_252907_() { return y; }
    public void m_252865_(int x) { this.x = x; }
    public int m_5711_() { return width; }
    public boolean m_198029_() { return f_93622_; }

    public void m_264152_(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
