/*
 * Exposes a setter for AbstractVillager's field f_35263_, so a Player can be assigned to it
 * directly.
 */
package de.rensaza.mixin;

import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(AbstractVillager.class)
public interface AbstractVillagerAccessor {
	@Accessor("f_35263_")
	void tradeview$setTradingPlayerDirect(Player player);
}
