// Stand-in for Forge 1.20.1.
package net.minecraftforge.forgespi.language;

public interface IModInfo {
    org.apache.maven.artifact.versioning.ArtifactVersion getVersion();
}
