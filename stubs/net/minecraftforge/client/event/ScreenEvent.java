// Stand-in for Forge 1.20.1.
package net.minecraftforge.client.event;

import net.minecraft.client.gui.screens.Screen;

public class ScreenEvent extends net.minecraftforge.eventbus.api.Event {
    private final Screen screen;
    public ScreenEvent(Screen screen) { this.screen = screen; }
    public Screen getScreen() { return screen; }

    public static class Init {
        public static class Post extends ScreenEvent {
            public Post(Screen s) { super(s); }
        }
    }

    public static class Closing extends ScreenEvent {
        public Closing(Screen s) { super(s); }
    }

    public static class KeyInput extends ScreenEvent {
        private final int keyCode, scanCode, modifiers;

        public KeyInput(Screen s, int key, int scan, int mods) { super(s); keyCode = key; scanCode = scan; modifiers = mods; }
        public int getKeyCode() { return keyCode; }
        public int getScanCode() { return scanCode; }
        public int getModifiers() { return modifiers; }
    }

    public static class KeyPressed {
        public static class Pre extends KeyInput {
            public Pre(Screen s, int key, int scan, int mods) { super(s, key, scan, mods); }
        }
    }

    public static class KeyReleased {
        public static class Pre extends KeyInput {
            public Pre(Screen s, int key, int scan, int mods) { super(s, key, scan, mods); }
        }
    }

    public static class MouseButtonPressed {
        public static class Pre extends ScreenEvent {
            /**
             * Drops position and button, which Forge's event exposes through getters.
             */
            public Pre(Screen s, double x, double y, int button) { super(s); }
        }
    }
}
