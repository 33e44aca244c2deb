/*
 * Adds a reroll button to MerchantScreen and implements TradeRerollScreen so other client code can
 * trigger rerolls and finds. The init hook creates the button. Every renderBg call re-evaluates
 * tradeview$canReroll to set the button's f_93624_ flag and moves it into place, and render draws
 * a symbol over the button when that flag is set. Reroll and find both zero f_99117_ and f_99119_
 * before sending a request that carries the menu's f_38840_ through TradeViewClientNetwork.
 */
package de.rensaza.mixin;

import de.rensaza.TradeFindRequest;
import de.rensaza.TradeRerollRequest;
import de.rensaza.client.TradeRerollHotkey;
import de.rensaza.client.TradeRerollScreen;
import de.rensaza.client.TradeViewClientNetwork;
import de.rensaza.client.TradeViewConfig;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.MerchantScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.MerchantMenu;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(MerchantScreen.class)
public abstract class TradeRerollButtonMixin extends AbstractContainerScreen<MerchantMenu> implements TradeRerollScreen {
	@Shadow private int f_99117_;
	@Shadow private int f_99119_;
	@Unique private Button tradeview$reroll;

	protected TradeRerollButtonMixin(MerchantMenu menu, Inventory inventory, Component title) {
		super(menu, inventory, title);
	}

	@Inject(method = "init", at = @At("TAIL"))
	private void tradeview$addReroll(CallbackInfo ci) {
		// The tooltip text uses the key tradeview.reroll.tooltip with the hotkey's m_90863_() as
		// its argument, and the same component also feeds the narration lambda.
		var tooltip = Component.m_237110_("tradeview.reroll.tooltip", TradeRerollHotkey.KEY.m_90863_());
		// The button has an empty label and a 13 by 13 size at offset (80, 3) from
		// f_97735_/f_97736_. Clicking it calls tradeview$reroll, which checks the conditions again
		// itself.
		tradeview$reroll = m_142416_(Button.m_253074_(Component.m_237119_(), button -> tradeview$reroll())
			.m_252987_(f_97735_ + 80, f_97736_ + 3, 13, 13)
			.m_257505_(Tooltip.m_257550_(tooltip))
			.m_252778_(narration -> tooltip.m_6881_())
			.m_253136_());
		// The flag follows tradeview$canReroll from the start, and the render hook draws nothing
		// while it is false.
		tradeview$reroll.f_93624_ = tradeview$canReroll();
	}

	@Override
	public boolean tradeview$reroll() {
		// When the conditions fail it returns false without resetting the fields or sending, so
		// callers can tell whether a request went out.
		if (!tradeview$canReroll()) return false;
		f_99117_ = 0;
		f_99119_ = 0;
		TradeViewClientNetwork.send(new TradeRerollRequest(f_97732_.f_38840_));
		return true;
	}

	@Override
	public void tradeview$find(ResourceLocation enchantment, int level) {
		// Unlike tradeview$reroll, no tradeview$canReroll check is made here, so the request
		// carrying the enchantment and level is always sent.
		f_99117_ = 0;
		f_99119_ = 0;
		TradeViewClientNetwork.send(new TradeFindRequest(f_97732_.f_38840_, enchantment, level));
	}

	@Unique
	private boolean tradeview$canReroll() {
		// Configuration and network checks come first and the chain stops at the first false. The
		// isEmpty check is needed because allMatch alone returns true for an empty list.
		var offers = f_97732_.m_40075_();
		return TradeViewConfig.isEnabled()
			&& TradeViewConfig.isRerollEnabled()
			&& TradeViewClientNetwork.canSend(TradeRerollRequest.ID)
			&& f_97732_.m_40076_()
			&& f_97732_.m_40071_() <= 1
			&& f_97732_.m_40065_() == 0
			&& !offers.isEmpty()
			&& offers.stream().allMatch(offer -> offer.m_45371_() == 0);
	}

	@Inject(method = "renderBg", at = @At("HEAD"))
	private void tradeview$updateReroll(GuiGraphics graphics, float partialTick, int mouseX, int mouseY, CallbackInfo ci) {
		// Keep the selected offer index within the current offer list.
		if (f_99117_ >= f_97732_.m_40075_().size()) f_99117_ = 0;
		// tradeview$reroll stays null until the init hook has assigned it.
		if (tradeview$reroll == null) return;
		tradeview$reroll.f_93624_ = tradeview$canReroll();
		// The button is moved every frame with the same offsets as in init, so it follows any
		// change to f_97735_ and f_97736_.
		tradeview$reroll.m_264152_(f_97735_ + 80, f_97736_ + 3);
	}

	@Inject(method = "render", at = @At("TAIL"))
	private void tradeview$drawRerollSymbol(GuiGraphics graphics, int mouseX, int mouseY, float partialTick, CallbackInfo ci) {
		if (tradeview$reroll == null || !tradeview$reroll.f_93624_) return;
		var symbol = "↻";
		// The symbol is centred by adding (m_5711_() minus its m_92895_ width plus one) halved to
		// m_252754_(). For example, 13 and 6 give (13 - 6 + 1) / 2 = 4. Its colour switches on
		// m_198029_().
		graphics.m_280488_(f_96547_, symbol, tradeview$reroll.m_252754_() + (tradeview$reroll.m_5711_() - f_96547_.m_92895_(symbol) + 1) / 2, tradeview$reroll.m_252907_() + 1, tradeview$reroll.m_198029_() ? 0xFFFFFFA0 : 0xFFFFFFFF);
	}
}
