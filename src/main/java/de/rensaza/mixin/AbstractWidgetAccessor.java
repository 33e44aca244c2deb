/*
 * Exposes a setter for AbstractWidget's field f_93622_, so code can force the hovered flag.
 */
package de.rensaza.mixin;

import net.minecraft.client.gui.components.AbstractWidget;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(AbstractWidget.class)
public interface AbstractWidgetAccessor {
	@Accessor("f_93622_")
	void tradeview$setHovered(boolean hovered);
}
