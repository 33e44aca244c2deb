/*
 * A settings screen with two toggles, one for previews on or off and one for the preview position,
 * stacked 30 apart from optionsTop. They are followed by a hook for subclass rows and a Done
 * button. Each toggle writes TradeViewConfig at once and then relabels its own button from the
 * stored value. Closing the screen shows the parent given at construction.
 */
package de.rensaza.client;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class TradeViewConfigScreen extends Screen {
    private final Screen parent;

    public TradeViewConfigScreen(Screen parent) {
        super(Component.m_237115_("tradeview.config.title"));
        this.parent = parent;
    }

    @Override
    protected void m_7856_() {
        // Every button is 200 wide and centred by starting 100 left of f_96543_ / 2.
        final int y = optionsTop();
        m_142416_(Button.m_253074_(enabledLabel(), button -> {
            TradeViewConfig.setEnabled(!TradeViewConfig.isEnabled());
            button.m_93666_(enabledLabel());
        }).m_252987_(f_96543_ / 2 - 100, y, 200, 20).m_253136_());
        m_142416_(Button.m_253074_(previewPositionLabel(), button -> {
            TradeViewConfig.setPreviewInTradeList(!TradeViewConfig.isPreviewInTradeList());
            button.m_93666_(previewPositionLabel());
        }).m_252987_(f_96543_ / 2 - 100, y + 30, 200, 20).m_253136_());
        final int doneY = addExtraOptions(y + 60);
        m_142416_(Button.m_253074_(Component.m_237115_("gui.done"), button -> m_7379_())
                .m_252987_(f_96543_ / 2 - 100, doneY, 200, 20).m_253136_());
    }

    protected int optionsTop() {
        return f_96544_ / 2 - 10;
    }

    /**
     * Subclass hook: it gets the y of the first extra row and returns the y for Done; the base
     * adds nothing, so Done sits 60 below optionsTop.
     */
    protected int addExtraOptions(int y) {
        return y;
    }

    private Component enabledLabel() {
        return Component.m_237110_("tradeview.config.enabled",
                Component.m_237115_(TradeViewConfig.isEnabled() ? "options.on" : "options.off"));
    }

    private Component previewPositionLabel() {
        return Component.m_237110_(
                "tradeview.config.previewPosition",
                Component.m_237115_(TradeViewConfig.isPreviewInTradeList()
                        ? "tradeview.config.previewPosition.inline"
                        : "tradeview.config.previewPosition.side"));
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        m_280273_(graphics);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        // The title is centred by subtracting its width from f_96543_ and halving, and is placed
        // 35 above optionsTop so it moves with any subclass override.
        graphics.m_280430_(f_96547_, f_96539_, (f_96543_ - f_96547_.m_92852_(f_96539_)) / 2, optionsTop() - 35, -1);
    }

    @Override
    public void m_7379_() {
        f_96541_.m_91152_(parent);
    }
}
