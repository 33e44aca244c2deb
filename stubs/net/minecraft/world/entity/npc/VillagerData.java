// Stand-in for Minecraft 1.20.1: villager type, profession, level.
package net.minecraft.world.entity.npc;

public record VillagerData(VillagerType m_35560_, VillagerProfession m_35571_, int m_35576_) {
    public VillagerData m_35561_(int level) { return new VillagerData(m_35560_, m_35571_, level); }
}
