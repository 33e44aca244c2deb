// Stand-in for Forge 1.20.1.
package net.minecraftforge.fml;

import net.minecraftforge.forgespi.language.IModInfo;

public record ModContainer(IModInfo info) {
    public IModInfo getModInfo() { return info; }
}
