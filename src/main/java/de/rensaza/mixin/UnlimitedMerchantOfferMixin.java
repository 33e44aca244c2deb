/*
 * Gives MerchantOffer a tradeview$unlimited flag, set through UnlimitedOffer. While it is set,
 * getMaxUses reports Integer.MAX_VALUE and isOutOfStock reports false, because both originals are
 * cancelled at their head. increaseUses is skipped once f_45313_ reaches Integer.MAX_VALUE - 1,
 * and updateDemand reads f_45313_ capped at f_45314_.
 */
package de.rensaza.mixin;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;

import de.rensaza.UnlimitedOffer;

import net.minecraft.world.item.trading.MerchantOffer;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(MerchantOffer.class)
public abstract class UnlimitedMerchantOfferMixin implements UnlimitedOffer {
	@Shadow @Final private int f_45314_;
	@Shadow private int f_45313_;

	@Unique private boolean tradeview$unlimited;

	@Override
	public void tradeview$setUnlimited(boolean unlimited) {
		tradeview$unlimited = unlimited;
		// Turning the flag on lowers a stored Integer.MAX_VALUE by one to match the bound kept in
		// tradeview$preventOverflow. Turning it off leaves f_45313_ unchanged.
		if (unlimited && f_45313_ == Integer.MAX_VALUE) f_45313_ = Integer.MAX_VALUE - 1;
	}

	@Override
	public boolean tradeview$isUnlimited() {
		return tradeview$unlimited;
	}

	@Inject(method = "getMaxUses", at = @At("HEAD"), cancellable = true)
	private void tradeview$effectiveLimit(CallbackInfoReturnable<Integer> cir) {
		// Only the reported value changes; f_45314_ itself is final and keeps its value.
		if (tradeview$unlimited) cir.setReturnValue(Integer.MAX_VALUE);
	}

	@Inject(method = "isOutOfStock", at = @At("HEAD"), cancellable = true)
	private void tradeview$available(CallbackInfoReturnable<Boolean> cir) {
		if (tradeview$unlimited) cir.setReturnValue(false);
	}

	@Inject(method = "increaseUses", at = @At("HEAD"), cancellable = true)
	private void tradeview$preventOverflow(CallbackInfo ci) {
		// This also covers offers whose own f_45314_ is Integer.MAX_VALUE, even without the flag.
		// For example, at Integer.MAX_VALUE - 2 the original still runs, while at
		// Integer.MAX_VALUE - 1 it is skipped.
		if ((tradeview$unlimited || f_45314_ == Integer.MAX_VALUE) && f_45313_ >= Integer.MAX_VALUE - 1) ci.cancel();
	}

	/**
	 * Unlimited offers can pass f_45314_, and keep those uses until the restock after the setting
	 * is switched off, so each read of uses in updateDemand is capped. For example, 500 with an
	 * f_45314_ of 12 reads as 12.
	 */
	@ModifyExpressionValue(method = "updateDemand", at = @At(value = "FIELD", target = "Lnet/minecraft/world/item/trading/MerchantOffer;uses:I"))
	private int tradeview$boundedDemand(int original) {
		return Math.min(original, f_45314_);
	}
}
