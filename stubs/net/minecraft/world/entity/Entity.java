// Stand-in for Minecraft 1.20.1: entity.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public abstract class Entity {
    private final Level level;
    public boolean removed;

    protected Entity(Level level) { this.level = level; }
    public Level m_9236_() { return level; }
    public final boolean m_213877_() { return removed; }
    public boolean m_20310_(int level) { return false; }
    /**
     * Empty here; Minecraft's Entity.tick runs baseTick.
     */
    public void tick() {}
}
