// Stand-in for Minecraft 1.20.1: base of every screen.
package net.minecraft.client.gui.screens;

import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.*;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;

public abstract class Screen implements Renderable, GuiEventListener {
    protected final Component f_96539_;
    protected Minecraft f_96541_;
    public int f_96543_, f_96544_;
    protected Font f_96547_;
    public final List<Renderable> renderables = new ArrayList<>();
    public final List<GuiEventListener> children = new ArrayList<>();

    protected Screen(Component title) { f_96539_ = title; }

    protected <T extends GuiEventListener & Renderable> T m_142416_(T widget) {
        renderables.add(widget);
        children.add(widget);
        return widget;
    }

    public List<? extends GuiEventListener> m_6702_() { return children; }
    protected void m_7856_() {}

    /**
     * Posts only ScreenEvent.Init.Post; Forge also posts a cancelable Init.Pre before m_7856_.
     */
    public void m_6575_(Minecraft mc, int w, int h) {
        f_96541_ = mc;
        f_96547_ = mc.f_91062_;
        f_96543_ = w;
        f_96544_ = h;
        renderables.clear();
        children.clear();
        m_7856_();
        MinecraftForge.EVENT_BUS.post(new ScreenEvent.Init.Post(this));
    }

    public void m_86600_() {}
    public void m_7379_() { f_96541_.m_91152_(null); }
    public void m_7861_() {}
    public void m_280273_(GuiGraphics g) { g.m_280509_(0, 0, f_96543_, f_96544_, 0xC0101010); }

    public void m_88315_(GuiGraphics g, int mx, int my, float pt) {
        for (Renderable r : renderables) r.m_88315_(g, mx, my, pt);
    }

    /**
     * Only Escape is handled; the game also moves focus on Tab and arrow keys.
     */
    public boolean m_7933_(int key, int scan, int mods) {
        if (key != 256) return false;
        m_7379_();
        return true;
    }

    public boolean m_6375_(double x, double y, int button) {
        for (GuiEventListener c : children) if (c.m_6375_(x, y, button)) return true;
        return false;
    }
}
