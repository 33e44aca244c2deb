// Stand-in for Minecraft 1.20.1: level.
package net.minecraft.world.level;

public class Level {
    public final boolean f_46443_;
    /**
     * Constant seed, so every run rolls alike, unlike the game.
     */
    public final java.util.Random random = new java.util.Random(20230612L);

    public Level(boolean clientSide) { f_46443_ = clientSide; }
    public boolean m_5776_() { return f_46443_; }
}
