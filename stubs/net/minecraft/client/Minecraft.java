// Stand-in for Minecraft 1.20.1: the client.
package net.minecraft.client;

import static net.minecraftforge.common.MinecraftForge.EVENT_BUS;

import net.minecraft.client.gui.*;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.*;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.util.thread.BlockableEventLoop;
import net.minecraftforge.client.event.ScreenEvent;

public class Minecraft extends BlockableEventLoop<Runnable> {
    private static Minecraft instance;
    public final Font f_91062_ = new Font();
    public final Gui f_91065_ = new Gui();
    public MultiPlayerGameMode f_91072_;
    public ClientLevel f_91073_;
    public LocalPlayer f_91074_;
    public Screen f_91080_;
    public IntegratedServer singleplayerServer;
    public boolean localServer;
    public int guiWidth = 427, guiHeight = 240;

    public Minecraft() { instance = this; }

    public static Minecraft m_91087_() { return instance; }
    public ClientPacketListener m_91403_() { return f_91074_ == null ? null : f_91074_.f_108617_; }
    public boolean m_91090_() { return localServer; }
    public boolean m_91091_() { return localServer && singleplayerServer != null; }
    public IntegratedServer m_91092_() { return singleplayerServer; }

    /**
     * No ScreenEvent.Opening is posted and a null screen stays null, whereas Forge lets Opening
     * listeners cancel or swap the screen and the game may put up a title or death screen instead.
     */
    public void m_91152_(Screen screen) {
        Screen old = f_91080_;
        if (old != null && screen != old) {
            old.m_7861_();
            EVENT_BUS.post(new ScreenEvent.Closing(old));
        }
        f_91080_ = screen;
        if (screen != null) screen.m_6575_(this, guiWidth, guiHeight);
    }

    public void tick() {
        runTasks();
        if (f_91080_ != null) f_91080_.m_86600_();
    }

    public boolean keyPress(int key, int scan, int mods) {
        Screen s = f_91080_;
        return s != null && (EVENT_BUS.post(new ScreenEvent.KeyPressed.Pre(s, key, scan, mods)) || s.m_7933_(key, scan, mods));
    }

    public boolean keyRelease(int key, int scan, int mods) {
        Screen s = f_91080_;
        return s != null && (EVENT_BUS.post(new ScreenEvent.KeyReleased.Pre(s, key, scan, mods)) || s.m_7920_(key, scan, mods));
    }

    public boolean mouseClick(double x, double y, int button) {
        Screen s = f_91080_;
        return s != null && (EVENT_BUS.post(new ScreenEvent.MouseButtonPressed.Pre(s, x, y, button)) || s.m_6375_(x, y, button));
    }

    public boolean mouseRelease(double x, double y, int button) { return f_91080_ != null && f_91080_.m_6348_(x, y, button); }
    public boolean mouseScroll(double x, double y, double delta) { return f_91080_ != null && f_91080_.m_6050_(x, y, delta); }

    /**
     * Draws only the current screen; Forge's ScreenEvent.Render events are not posted.
     */
    public GuiGraphics render(int mx, int my) {
        GuiGraphics g = new GuiGraphics();
        if (f_91080_ != null) f_91080_.m_88315_(g, mx, my, 0);
        return g;
    }
}
