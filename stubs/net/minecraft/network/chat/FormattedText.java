// Stand-in for Minecraft 1.20.1: text with a string form.
package net.minecraft.network.chat;

public interface FormattedText {
    String getString();
}
