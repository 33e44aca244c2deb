// Stand-in for Forge 1.20.1.
package net.minecraftforge.api.distmarker;

/**
 * Lacks Forge's DEDICATED_SERVER value.
 */
public enum Dist { CLIENT }
