// Stand-in for Minecraft 1.20.1: villager biome type.
package net.minecraft.world.entity.npc;

/**
 * Only plains exists here; the game has seven biome types.
 */
public enum VillagerType { PLAINS }
