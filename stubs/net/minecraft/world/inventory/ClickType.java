// Stand-in for Minecraft 1.20.1: slot click kind.
package net.minecraft.world.inventory;

/**
 * Two of the game's seven click types.
 */
public enum ClickType { PICKUP, QUICK_MOVE }
