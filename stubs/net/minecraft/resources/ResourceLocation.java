// Stand-in for Minecraft 1.20.1: namespaced id.
package net.minecraft.resources;

public record ResourceLocation(String m_135827_, String m_135815_) {
    public ResourceLocation {
        // Throws IllegalArgumentException; Minecraft throws ResourceLocationException.
        if (!(m_135827_ + ":" + m_135815_).matches("[a-z0-9_.-]*:[a-z0-9/._-]*")) throw new IllegalArgumentException("Bad location: " + m_135827_ + ":" + m_135815_);
    }
    public ResourceLocation(String id) { this(id.indexOf(':') > 0 ? id.substring(0, id.indexOf(':')) : "minecraft", id.substring(id.indexOf(':') + 1)); }
    public static ResourceLocation m_135820_(String id) {
        try {
            return new ResourceLocation(id);
        } catch (RuntimeException e) {
            return null;
        }
    }
    public String toString() { return m_135827_ + ":" + m_135815_; }
}
