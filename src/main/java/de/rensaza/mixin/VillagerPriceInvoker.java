/*
 * Exposes Villager's method m_35540_, so code can call it for a given Player.
 */
package de.rensaza.mixin;

import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(Villager.class)
public interface VillagerPriceInvoker {
	@Invoker("m_35540_")
	void tradeview$updateSpecialPrices(Player player);
}
