/*
 * Exposes a getter for MerchantMenu's field f_40027_, returning it as a Merchant.
 */
package de.rensaza.mixin;

import net.minecraft.world.inventory.MerchantMenu;
import net.minecraft.world.item.trading.Merchant;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(MerchantMenu.class)
public interface MerchantMenuAccessor {
	@Accessor("f_40027_")
	Merchant tradeview$getTrader();
}
