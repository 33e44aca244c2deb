/*
 * Hooks each return from AbstractVillager's getOffers and hands the returned MerchantOffers to
 * UnlimitedTradesServer.apply, but only when the entity level's m_5776_() is false.
 */
package de.rensaza.mixin;

import de.rensaza.UnlimitedTradesServer;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.item.trading.MerchantOffers;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(AbstractVillager.class)
public abstract class UnlimitedMerchantMixin {
	@Inject(method = "getOffers", at = @At("RETURN"))
	private void tradeview$applyLimits(CallbackInfoReturnable<MerchantOffers> cir) {
		// Runs at every return, so the offers are passed on each time getOffers is called, not
		// once per villager.
		if (!((Entity) (Object) this).m_9236_().m_5776_()) UnlimitedTradesServer.apply(cir.getReturnValue());
	}
}
