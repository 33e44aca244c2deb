/*
 * Mixin into MerchantScreen that previews trade offers by level from a PreviewPayload, either as a
 * side panel right of the container or inline in the vanilla trade list. In side mode
 * tradeview$layout moves f_97735_ and every widget left to make room. In inline mode the preview
 * sits below short vanilla lists, or on a separate page reached by scrolling past the list's end,
 * which hides the vanilla offer buttons. Layout runs on accept, init and every renderBg; render
 * hides vanilla offers at its head and draws the preview at its tail. Scroll, click and drag
 * events inside the preview are consumed.
 */
package de.rensaza.mixin;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;

import de.rensaza.PreviewPayload;
import de.rensaza.client.PreviewRow;
import de.rensaza.client.PreviewScreen;
import de.rensaza.client.TradeViewConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.MerchantScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.MerchantMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.MerchantOffer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(MerchantScreen.class)
public abstract class MerchantScreenMixin extends AbstractContainerScreen<MerchantMenu> implements PreviewScreen {
    /**
     * Texture sheets sampled by tradeview$drawInline so inline rows are drawn from the same sheets
     * as vanilla widgets.
     */
    @Unique private static final ResourceLocation tradeview$widgets = new ResourceLocation("textures/gui/widgets.png");
    @Unique private static final ResourceLocation tradeview$villager = new ResourceLocation("textures/gui/container/villager2.png");
    /**
     * Compared in tradeview$scroll against the offer count minus 7 before the inline page may
     * open.
     */
    @Shadow private int f_99119_;
    /**
     * Level header rows (offer null), each followed by that level's offers in ascending level
     * order; the side panel pages through these.
     */
    @Unique private final List<PreviewRow> tradeview$rows = new ArrayList<>();
    /**
     * The same offer rows without headers; inline mode shows these in fixed 20-pixel rows.
     */
    @Unique private final List<PreviewRow> tradeview$inlineOffers = new ArrayList<>();
    /**
     * Index of the first visible entry in tradeview$rows or tradeview$inlineOffers depending on
     * mode; clamped against tradeview$maxScroll before each draw.
     */
    @Unique private int tradeview$scroll;
    @Unique private boolean tradeview$inlinePage;
    @Unique private Button tradeview$button;
    /**
     * Tooltip collected during one draw pass; it is drawn after the panel and cleared in a finally
     * block.
     */
    @Unique private Consumer<GuiGraphics> tradeview$tooltip;

    protected MerchantScreenMixin(MerchantMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
    }

    @Override
    public void tradeview$accept(PreviewPayload payload) {
        // Both lists are rebuilt from scratch, so a new payload replaces rather than appends;
        // levels sort by key, so keys {3, 1} give header 1, its offers, header 3, its offers.
        tradeview$rows.clear();
        tradeview$inlineOffers.clear();
        payload.levels().entrySet().stream().sorted(Map.Entry.comparingByKey()).forEach(entry -> {
            tradeview$rows.add(new PreviewRow(entry.getKey(), null));
            entry.getValue().forEach(offer -> {
                PreviewRow row = new PreviewRow(entry.getKey(), offer);
                tradeview$rows.add(row);
                tradeview$inlineOffers.add(row);
            });
        });
        // Old indices are meaningless for the new lists, so scroll and the inline page reset
        // before the container is repositioned.
        tradeview$scroll = 0;
        tradeview$inlinePage = false;
        tradeview$layout();
    }

    @Inject(method = "init", at = @At("TAIL"))
    private void tradeview$init(CallbackInfo ci) {
        tradeview$inlinePage = false;
        // The button sits right-aligned above the container, with y clamped to at least 0, and
        // relayouts on click so the container shifts in the same frame.
        tradeview$button = m_142416_(Button.m_253074_(tradeview$toggleLabel(), b -> {
                    TradeViewConfig.setPreviewVisible(!TradeViewConfig.isPreviewVisible());
                    tradeview$layout();
                }).m_252987_(f_97735_ + f_97726_ - 80, Math.max(0, f_97736_ - 20), 80, 18).m_253136_());
        // Shown only once a payload has delivered rows; tradeview$draw re-evaluates this every
        // frame.
        tradeview$button.f_93624_ = TradeViewConfig.isEnabled() && !tradeview$rows.isEmpty();
        tradeview$layout();
    }

    @Unique private static Component tradeview$toggleLabel() {
        return Component.m_237110_("tradeview.toggle", Component.m_237115_(TradeViewConfig.isPreviewVisible()
                ? "tradeview.toggle.on" : "tradeview.toggle.off"));
    }

    @Unique private boolean tradeview$inline() {
        return TradeViewConfig.isPreviewInTradeList();
    }

    @Unique private int tradeview$width() {
        // Side width is the space right of the container minus 12, capped at 140 and floored at 0;
        // screen 400 and container 276 give 112.
        return tradeview$inline() ? 89 : Math.max(0, Math.min(140, f_96543_ - f_97726_ - 12));
    }

    @Unique private void tradeview$layout() {
        // Closes the inline page whenever any condition for keeping it open no longer holds,
        // restoring the vanilla offer buttons.
        if (tradeview$inlinePage && (!tradeview$inline() || !TradeViewConfig.isEnabled()
                || !TradeViewConfig.isPreviewVisible() || tradeview$rows.isEmpty()
                || f_97732_.m_40071_() >= 5)) {
            tradeview$closeInlinePage();
        }
        if (tradeview$button != null) {
            tradeview$button.m_93666_(tradeview$toggleLabel());
        }
        int centered = (f_96543_ - f_97726_) / 2;
        int target = tradeview$shown() && !tradeview$inline()
                ? Math.max(4, Math.min(centered, f_96543_ - f_97726_ - tradeview$width() - 8)) : centered;
        // Every widget moves by the same delta, so buttons added by vanilla init and the toggle
        // stay aligned with the container.
        int shift = target - f_97735_;
        f_97735_ = target;
        if (shift != 0) {
            for (GuiEventListener child : m_6702_()) {
                if (child instanceof AbstractWidget widget) {
                    widget.m_252865_(widget.m_252754_() + shift);
                }
            }
        }
    }

    /**
     * Relayout each frame applies config changes made elsewhere without waiting for init.
     */
    @Inject(method = "renderBg", at = @At("HEAD"))
    private void tradeview$position(GuiGraphics graphics, float delta, int mouseX, int mouseY, CallbackInfo ci) {
        tradeview$layout();
    }

    // Vanilla derives its left edge from the screen width; make that match the shifted left position.
    @ModifyExpressionValue(method = {"renderBg", "render", "mouseClicked"},
            at = @At(value = "FIELD", target = "Lnet/minecraft/client/gui/screens/inventory/MerchantScreen;width:I"))
    private int tradeview$merchantWidth(int original) {
        // With f_97735_ 4 and f_97726_ 276 this returns 284, and centering 276 inside 284 lands
        // back on 4.
        return f_97735_ * 2 + f_97726_;
    }

    @Unique private int tradeview$x() {
        // Inline x lines up with the vanilla list column; side x starts 4 pixels right of the
        // container.
        return tradeview$inline() ? f_97735_ + 5 : f_97735_ + f_97726_ + 4;
    }

    @Unique private int tradeview$y() {
        // Without the page, inline rows start below up to 7 vanilla offers of 20 pixels each; 3
        // offers put y at top plus 78.
        return tradeview$inline() ? f_97736_ + 18
                + (tradeview$inlinePage ? 0 : 20 * Math.min(7, f_97732_.m_40075_().size())) : f_97736_;
    }

    @Unique private int tradeview$height() {
        // Inline height ends at top plus 158, the list's bottom; side height is capped by the
        // container height and by the screen bottom minus 4.
        return tradeview$inline() ? Math.max(0, f_97736_ + 158 - tradeview$y())
                : Math.min(f_97727_, f_96544_ - tradeview$y() - 4);
    }

    @Unique private int tradeview$rowHeight(PreviewRow row) {
        // Narrow side panels stack items vertically, 44 pixels with one cost and 62 with two;
        // headers and wide rows use 20. Inline width 89 always gives 20.
        return row.offer() != null && tradeview$width() < 84 ? (row.offer().m_45364_().m_41619_() ? 44 : 62) : 20;
    }

    @Unique private int tradeview$count() {
        if (tradeview$inline()) {
            int start = Mth.m_14045_(tradeview$scroll, 0, tradeview$maxScroll());
            return Math.max(0, Math.min(tradeview$inlineOffers.size() - start, tradeview$height() / 20));
        }
        // Side rows are summed from the scroll index until they overflow the height minus 38
        // reserved for title and footer, since rows vary in height.
        int used = 0, count = 0;
        for (int i = tradeview$scroll; i < tradeview$rows.size(); i++) {
            used += tradeview$rowHeight(tradeview$rows.get(i));
            if (used > tradeview$height() - 38) break;
            count++;
        }
        return count;
    }

    @Unique private int tradeview$maxScroll() {
        if (tradeview$inline()) return Math.max(0, tradeview$inlineOffers.size() - tradeview$height() / 20);
        int start = tradeview$rows.size(), used = 0;
        // Walks back from the end while rows fit, so the last page is full; heights 20, 20, 62
        // with budget 90 take 62 and 20, then stop, giving 1.
        while (start > 0 && used + tradeview$rowHeight(tradeview$rows.get(start - 1)) <= tradeview$height() - 38)
            used += tradeview$rowHeight(tradeview$rows.get(--start));
        return Math.max(0, start);
    }

    @Unique private boolean tradeview$shown() {
        return TradeViewConfig.isEnabled() && TradeViewConfig.isPreviewVisible() && !tradeview$rows.isEmpty()
                && f_97732_.m_40071_() < 5 && tradeview$width() >= 24
                && (!tradeview$inline() || tradeview$inlinePage || f_97732_.m_40075_().size() <= 4);
    }

    @Unique private boolean tradeview$listInside(double x, double y) {
        // Bounds of the vanilla offer list column, 89 by 140 pixels.
        return x >= f_97735_ + 5 && x < f_97735_ + 94
                && y >= f_97736_ + 18 && y < f_97736_ + 158;
    }

    @Unique private boolean tradeview$inside(double x, double y) {
        // False whenever the preview is hidden, so input then reaches vanilla unchanged.
        return tradeview$shown() && x >= tradeview$x() && x < tradeview$x() + tradeview$width()
                && y >= tradeview$y() && y < tradeview$y() + tradeview$height();
    }

    @Unique private static boolean tradeview$isOfferButton(Object child) {
        // Vanilla's trade offer buttons are nested classes of MerchantScreen.
        return child instanceof Button && child.getClass().getEnclosingClass() == MerchantScreen.class;
    }

    // Hides the vanilla offer buttons while the inline preview page is open.
    @Unique private void tradeview$hideVanillaOffers() {
        if (!tradeview$inlinePage || !tradeview$inline()) return;
        // Clearing hovered as well as visibility keeps a button hovered before the page opened
        // from staying highlighted.
        for (GuiEventListener child : m_6702_()) {
            if (child instanceof AbstractWidget widget && tradeview$isOfferButton(child)) {
                widget.f_93624_ = false;
                ((AbstractWidgetAccessor) widget).tradeview$setHovered(false);
            }
        }
    }

    @Unique private void tradeview$closeInlinePage() {
        tradeview$inlinePage = false;
        // Only the first buttons up to the offer count become visible again; 5 offers and 7
        // buttons leave the last 2 hidden.
        int index = 0, offers = f_97732_.m_40075_().size();
        for (GuiEventListener child : m_6702_()) {
            if (child instanceof AbstractWidget widget && tradeview$isOfferButton(child)) {
                widget.f_93624_ = index++ < offers;
            }
        }
    }

    @Inject(method = "render", at = @At("HEAD"))
    private void tradeview$hideBeforeVanilla(GuiGraphics graphics, int mouseX, int mouseY, float delta,
                                             CallbackInfo ci) {
        // Hiding before vanilla draws keeps the offer buttons off this frame, not only the next.
        tradeview$hideVanillaOffers();
    }

    @Inject(method = "render", at = @At("TAIL"))
    private void tradeview$draw(GuiGraphics graphics, int mouseX, int mouseY, float delta, CallbackInfo ci) {
        if (tradeview$button != null) {
            // Button visibility is recomputed every frame, since rows and the f_97732_.m_40071_()
            // check can change while the screen is open.
            tradeview$button.f_93624_ = TradeViewConfig.isEnabled() && !tradeview$rows.isEmpty()
                    && f_97732_.m_40071_() < 5;
        }
        tradeview$hideVanillaOffers();
        if (!tradeview$shown()) return;
        graphics.m_280168_().m_85836_();
        // Raising z by 250 draws the preview over container items; the finally block pops the pose
        // even if drawing throws.
        graphics.m_280168_().m_252880_(0, 0, 250);
        tradeview$tooltip = null;
        try {
            if (tradeview$inside(mouseX, mouseY)) f_97734_ = null; // Vanilla's slot tooltip would cover the preview
            if (tradeview$inline()) tradeview$drawInline(graphics, mouseX, mouseY);
            else tradeview$drawSide(graphics, mouseX, mouseY);
            // Drawn after the panel so the tooltip is not covered by later rows.
            if (tradeview$tooltip != null) tradeview$tooltip.accept(graphics);
        } finally {
            tradeview$tooltip = null;
            graphics.m_280168_().m_85849_();
        }
    }

    @Unique private void tradeview$setTooltip(Consumer<GuiGraphics> tooltip) {
        // Only the first tooltip set in a pass is kept; item and row tooltips are set before
        // footer and title ones, so they win.
        if (tradeview$tooltip == null) tradeview$tooltip = tooltip;
    }

    @Unique private void tradeview$drawSide(GuiGraphics graphics, int mouseX, int mouseY) {
        int x = tradeview$x(), y = tradeview$y(), h = tradeview$height(), w = tradeview$width();
        graphics.m_280509_(x, y, x + w, y + h, 0xFF9B8A64);
        graphics.m_280509_(x + 1, y + 1, x + w - 1, y + h - 1, 0xFF20252B);
        // Below 50 pixels the title becomes "?", with the full title in the header tooltip.
        tradeview$text(graphics, w < 50 ? Component.m_237113_("?") : Component.m_237115_("tradeview.title"), x + 4, y + 6, w - 8, 0xFFFFDA86);
        // Clamped again because rows or height may have changed since the last scroll event.
        tradeview$scroll = Mth.m_14045_(tradeview$scroll, 0, tradeview$maxScroll());
        int count = tradeview$count(), rowY = y + 21;
        for (int i = 0; i < count && tradeview$scroll + i < tradeview$rows.size(); i++) {
            PreviewRow row = tradeview$rows.get(tradeview$scroll + i);
            if (row.offer() == null) {
                Component level = Component.m_237115_("merchant.level." + row.level());
                // Below 84 pixels only the level number fits; hovering the row shows the full
                // translated level name.
                tradeview$text(graphics, w < 84 ? Component.m_237113_(Integer.toString(row.level())) : level,
                        x + 4, rowY + 4, w - 8, 0xFF99D1FF);
                if (mouseX >= x && mouseX < x + w && mouseY >= rowY && mouseY < rowY + 20)
                    tradeview$setTooltip(g -> g.m_280245_(f_96547_,
                            f_96547_.m_92923_(level, 180), mouseX, mouseY));
                rowY += tradeview$rowHeight(row);
                continue;
            }
            graphics.m_280509_(x + 2, rowY, x + w - 2, rowY + tradeview$rowHeight(row) - 1, 0xFF323940);
            if (w >= 84) {
                // Three slots across; with w 112 they fall at x+6, x+48 and x+90, with "+" and the
                // arrow centered in the gaps.
                int first = x + 6, second = x + (w - 16) / 2, result = x + w - 22;
                tradeview$item(graphics, row.offer().m_45352_(), first, rowY + 1, mouseX, mouseY);
                if (!row.offer().m_45364_().m_41619_())
                    graphics.m_280488_(f_96547_, "+", (first + 16 + second) / 2 - 2, rowY + 5, 0xFFAAAAAA);
                tradeview$item(graphics, row.offer().m_45364_(), second, rowY + 1, mouseX, mouseY);
                graphics.m_280488_(f_96547_, "\u2192", (second + 16 + result) / 2 - 2, rowY + 5, 0xFFFFDA86);
                tradeview$item(graphics, row.offer().m_45368_(), result, rowY + 1, mouseX, mouseY);
            } else {
                // Narrow rows stack first cost, optional second cost, a down arrow and the result
                // in one centered column.
                int itemX = x + (w - 16) / 2;
                int extra = row.offer().m_45364_().m_41619_() ? 0 : 18;
                tradeview$item(graphics, row.offer().m_45352_(), itemX, rowY + 1, mouseX, mouseY);
                if (extra != 0) {
                    graphics.m_280488_(f_96547_, "+", x + 2, rowY + 23, 0xFFAAAAAA);
                    tradeview$item(graphics, row.offer().m_45364_(), itemX, rowY + 19, mouseX, mouseY);
                }
                graphics.m_280488_(f_96547_, "\u2193", x + w / 2 - 2, rowY + 18 + extra, 0xFFFFDA86);
                tradeview$item(graphics, row.offer().m_45368_(), itemX, rowY + 27 + extra, mouseX, mouseY);
            }
            rowY += tradeview$rowHeight(row);
        }
        // Scroll 0, 5 visible and 12 rows give "1–5/12".
        String page = (tradeview$scroll + 1) + "\u2013" + (tradeview$scroll + count) + "/" + tradeview$rows.size();
        tradeview$text(graphics, Component.m_237113_(w < 84 ? (tradeview$scroll + 1) + " \u2195" : page), x + 3, y + h - 12, w - 6, 0xFFB6BEC9);
        if (mouseX >= x && mouseX < x + w && mouseY >= y + h - 16 && mouseY < y + h)
            tradeview$setTooltip(g -> g.m_280245_(f_96547_,
                    f_96547_.m_92923_(Component.m_237113_(page + " \u2195"), 180), mouseX, mouseY));
        // Hovering the top 20 pixels shows title and hint, wrapped to 220 or the screen width
        // minus 20.
        if (mouseX >= x && mouseX < x + w && mouseY >= y && mouseY < y + 20) {
            tradeview$setTooltip(g -> g.m_280245_(f_96547_,
                    f_96547_.m_92923_(Component.m_237115_("tradeview.title").m_130946_("\n")
                    .m_7220_(Component.m_237115_("tradeview.hint")), Math.min(220, f_96543_ - 20)), mouseX, mouseY));
        }
    }

    @Unique private void tradeview$drawInline(GuiGraphics graphics, int mouseX, int mouseY) {
        tradeview$scroll = Mth.m_14045_(tradeview$scroll, 0, tradeview$maxScroll());
        int x = tradeview$x(), y = tradeview$y(), count = tradeview$count();
        if (tradeview$inlinePage)
            graphics.m_280509_(x, y, x + 89, y + tradeview$height(), 0xFF8B8B8B);
        for (int i = 0; i < count; i++) {
            PreviewRow row = tradeview$inlineOffers.get(tradeview$scroll + i);
            MerchantOffer offer = row.offer();
            int rowY = y + i * 20;
            graphics.m_280027_(tradeview$widgets, x, rowY, 88, 20, 20, 4, 200, 20, 0, 46);
            tradeview$inlineItem(graphics, offer.m_45352_(), x + 5, rowY + 1, mouseX, mouseY);
            tradeview$inlineItem(graphics, offer.m_45364_(), x + 35, rowY + 1, mouseX, mouseY);
            // A 10 by 9 region of the villager sheet is drawn between the second cost and the
            // result.
            graphics.m_280398_(tradeview$villager, x + 55, rowY + 4, 0, 15, 171, 10, 9, 512, 256);
            tradeview$inlineItem(graphics, offer.m_45368_(), x + 68, rowY + 1, mouseX, mouseY);
            // Dim the locked offer above the item layer.
            graphics.m_280168_().m_85836_();
            graphics.m_280168_().m_252880_(0, 0, 210);
            graphics.m_280509_(x + 1, rowY + 1, x + 87, rowY + 19, 0xA0909090);
            graphics.m_280168_().m_85849_();
            // The locked tooltip fires only in the gaps x+22 to x+34 and x+53 to x+67, so the item
            // tooltips at x+5, x+35 and x+68 stay reachable.
            if (mouseX >= x && mouseX < x + 88 && mouseY >= rowY && mouseY < rowY + 20
                    && mouseX >= x + 22 && (mouseX < x + 34 || mouseX >= x + 53) && mouseX < x + 67)
                tradeview$setTooltip(g -> g.m_280557_(f_96547_,
                        Component.m_237110_("tradeview.locked",
                                Component.m_237115_("merchant.level." + row.level())), mouseX, mouseY));
        }
    }

    @Unique private void tradeview$inlineItem(GuiGraphics graphics, ItemStack stack, int x, int y, int mouseX, int mouseY) {
        // Empty stacks draw nothing and set no tooltip; hover boxes are 18 pixels square.
        if (stack.m_41619_()) return;
        graphics.m_280203_(stack, x, y);
        graphics.m_280370_(f_96547_, stack, x, y);
        if (mouseX >= x && mouseX < x + 18 && mouseY >= y && mouseY < y + 18)
            tradeview$setTooltip(g -> g.m_280153_(f_96547_, stack, mouseX, mouseY));
    }

    @Unique private void tradeview$text(GuiGraphics graphics, Component text, int x, int y, int available, int color) {
        String label = text.getString();
        // Overlong text is cut so the result plus "…" fits within available, floored at zero
        // width.
        if (f_96547_.m_92895_(label) > available)
            label = f_96547_.m_92834_(label, Math.max(0, available - f_96547_.m_92895_("\u2026"))) + "\u2026";
        graphics.m_280488_(f_96547_, label, x, y, color);
    }

    @Unique private void tradeview$item(GuiGraphics graphics, ItemStack stack, int x, int y, int mx, int my) {
        // Same empty-stack and 18-pixel hover rules as tradeview$inlineItem.
        if (stack.m_41619_()) return;
        graphics.m_280480_(stack, x, y);
        graphics.m_280370_(f_96547_, stack, x, y);
        if (mx >= x && mx < x + 18 && my >= y && my < y + 18)
            tradeview$setTooltip(g -> g.m_280153_(f_96547_, stack, mx, my));
    }

    @Inject(method = "mouseScrolled", at = @At("HEAD"), cancellable = true)
    private void tradeview$scroll(double x, double y, double vertical, CallbackInfoReturnable<Boolean> cir) {
        // Page transitions apply only to lists of 5 or more offers, where the preview cannot fit
        // below them.
        if (tradeview$inline() && tradeview$listInside(x, y)
                && TradeViewConfig.isEnabled() && TradeViewConfig.isPreviewVisible() && !tradeview$rows.isEmpty()
                && f_97732_.m_40071_() < 5
                && f_97732_.m_40075_().size() >= 5) {
            if (!tradeview$inlinePage) {
                // Scrolling down with the vanilla list at its end opens the page; 9 offers need
                // f_99119_ of at least 2. Otherwise the event is left for vanilla list scrolling.
                if (vertical < 0 && f_99119_ >= Math.max(0, f_97732_.m_40075_().size() - 7)) {
                    tradeview$inlinePage = true;
                    tradeview$scroll = 0;
                    cir.setReturnValue(true);
                }
                return;
            }
            // Scrolling up at the top of the page closes it and returns to the vanilla list.
            if (vertical > 0 && tradeview$scroll == 0) {
                tradeview$closeInlinePage();
                cir.setReturnValue(true);
                return;
            }
        }
        if (!tradeview$inside(x, y)) return;
        // One step per event whatever its magnitude; negative vertical moves forward.
        tradeview$scroll = Mth.m_14045_(tradeview$scroll - (int) Math.signum(vertical), 0, tradeview$maxScroll());
        cir.setReturnValue(true);
    }

    @Inject(method = "mouseClicked", at = @At("HEAD"), cancellable = true)
    private void tradeview$click(double x, double y, int button, CallbackInfoReturnable<Boolean> cir) {
        // Clicks inside the preview are consumed so they never reach slots or buttons beneath it.
        if (tradeview$inside(x, y)) cir.setReturnValue(true);
    }

    @Inject(method = "mouseDragged", at = @At("HEAD"), cancellable = true)
    private void tradeview$drag(double x, double y, int button, double dx, double dy,
                                CallbackInfoReturnable<Boolean> cir) {
        // Keep drags inside the preview from reaching the container.
        if (tradeview$inside(x, y)) cir.setReturnValue(true);
    }

    @Override public boolean m_6348_(double x, double y, int button) {
        // Points inside the visible preview report true before super is consulted.
        if (tradeview$inside(x, y)) return true;
        return super.m_6348_(x, y, button);
    }
}
