// Stand-in for Minecraft 1.20.1: a push button and its builder.
package net.minecraft.client.gui.components;

import java.util.function.Supplier;
import net.minecraft.network.chat.*;

public class Button extends AbstractWidget {
    protected final OnPress onPress;

    protected Button(int x, int y, int w, int h, Component m, OnPress onPress) {
        super(x, y, w, h, m);
        this.onPress = onPress;
    }

    public static Builder m_253074_(Component message, OnPress onPress) { return new Builder(message, onPress); }
    public void onPress() { onPress.onPress(this); }

    public interface OnPress { void onPress(Button button); }
    public interface CreateNarration { MutableComponent createNarrationMessage(Supplier<MutableComponent> message); }

    public static class Builder {
        private final Button button;

        public Builder(Component message, OnPress onPress) { button = new Button(0, 0, 150, 20, message, onPress); }

        public Builder m_252987_(int x, int y, int w, int h) {
            button.m_264152_(x, y);
            button.width = w;
            button.height = h;
            return this;
        }

        public Builder m_257505_(Tooltip tooltip) {
            button.m_257544_(tooltip);
            return this;
        }

        /**
         * The narration argument is dropped; the game keeps it for screen narration.
         */
        public Builder m_252778_(CreateNarration narration) { return this; }
        /**
         * Returns the same button on every call, where the game builds a new button each time.
         */
        public Button m_253136_() { return button; }
    }
}
