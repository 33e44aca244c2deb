// Stand-in for Minecraft 1.20.1: chat formats.
package net.minecraft;

/**
 * Holds six of Minecraft's formats in another order, so ordinal() differs from the game's.
 */
public enum ChatFormatting { GRAY, WHITE, RED, GREEN, AQUA, YELLOW }
