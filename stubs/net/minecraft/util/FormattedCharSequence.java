// Stand-in for Minecraft 1.20.1: a line of text, here plain.
package net.minecraft.util;

public interface FormattedCharSequence {
    String text();

    static FormattedCharSequence of(String text) { return () -> text; }
}
