// Stand-in for Forge 1.20.1.
package net.minecraftforge.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    CONFIGDIR;
    private Path path;
    /**
     * Null until set, unlike Forge, which resolves it itself.
     */
    public Path get() { return path; }
    public void set(Path path) { this.path = path; }
}
