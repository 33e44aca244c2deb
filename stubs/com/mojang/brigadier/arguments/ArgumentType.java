// Stand-in for Brigadier.
package com.mojang.brigadier.arguments;

public interface ArgumentType<T> {
    /**
     * Parses a whole string here; Brigadier reads from a StringReader.
     */
    T parse(String word) throws com.mojang.brigadier.exceptions.CommandSyntaxException;
}
