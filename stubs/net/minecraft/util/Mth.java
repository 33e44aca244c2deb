// Stand-in for Minecraft 1.20.1: math.
package net.minecraft.util;

public class Mth {
    public static int m_14045_(int v, int min, int max) { return Math.min(Math.max(v, min), max); }
}
