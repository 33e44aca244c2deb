/*
 * Exposes a getter for MerchantScreen's field f_99117_, which AutoTrade reads as the selected
 * offer index.
 */
package de.rensaza.mixin;

import net.minecraft.client.gui.screens.inventory.MerchantScreen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(MerchantScreen.class)
public interface MerchantScreenAccessor {
	@Accessor("f_99117_")
	int tradeview$getSelectedOffer();
}
